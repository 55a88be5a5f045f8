/*
 * Routes a long click on a multi-type ListAdapter row to the item provider registered for the
 * holder's view type. It passes the holder, view, bound item and header-adjusted index, and
 * returns the provider's answer.
 */
package adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public final class ProviderLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder holder;
    public final ListAdapter adapter;

    public ProviderLongClickListener(BaseViewHolder holder, ListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View it) {
        BaseViewHolder baseViewHolder = this.holder;
        ListAdapter listAdapter = this.adapter;

        Intrinsics.checkNotNullParameter(baseViewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(listAdapter, "this$0");
        int n = baseViewHolder.getBindingAdapterPosition();
        // An unbound holder (-1) is not consumed. Otherwise a header row is subtracted, so binding
        // position 4 with a header reads item 3.
        if (n == -1) {
            return false;
        }
        int position = n - (listAdapter.hasHeaderView() ? 1 : 0);
        int viewType = baseViewHolder.getItemViewType();
        // The provider is looked up by the holder's view type, and requireNonNull throws if none
        // is registered for that type.
        BaseItemProvider itemProvider = (BaseItemProvider) listAdapter.getProviders().get(viewType);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Objects.requireNonNull(itemProvider);
        // The provider's result decides whether the long click is consumed.
        return itemProvider.onLongClick(baseViewHolder, it, listAdapter.items.get(position), position);
    }
}

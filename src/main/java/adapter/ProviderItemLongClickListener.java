package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Long-click counterpart of kind 0 in MultiActionClickListener. It returns the provider's result,
 * so the provider decides whether the long click is consumed.
 */
public final class ProviderItemLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder holder;
    public final ListAdapter adapter;
    public final BaseItemProvider provider;

    public ProviderItemLongClickListener(BaseViewHolder holder, ListAdapter adapter, BaseItemProvider provider) {
        this.holder = holder;
        this.adapter = adapter;
        this.provider = provider;
    }

    @Override
    public final boolean onLongClick(View view) {
        BaseViewHolder baseViewHolder = this.holder;
        ListAdapter listAdapter = this.adapter;
        BaseItemProvider itemProvider = this.provider;

        Intrinsics.checkNotNullParameter(baseViewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(listAdapter, "this$0");
        Intrinsics.checkNotNullParameter(itemProvider, "$provider");
        int n = baseViewHolder.getBindingAdapterPosition();
        // Unbound holders are skipped. The header row is subtracted below to get the items index.
        if (n == RecyclerView.NO_POSITION) {
            return false;
        }
        n -= (listAdapter.hasHeaderView() ? 1 : 0);
        Intrinsics.checkNotNullExpressionValue((Object) view, "v");
        return itemProvider.onLongClick(baseViewHolder, view, listAdapter.items.get(n), n);
    }
}

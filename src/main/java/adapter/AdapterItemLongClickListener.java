/*
 * Long-click handler for an ItemAdapter row. It turns the holder's adapter position into a data
 * index and passes it, with the adapter and view, to the adapter's ItemLongClickListener when one
 * is set.
 */
package adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import listener.ItemLongClickListener;

public final class AdapterItemLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder holder;
    public final ItemAdapter adapter;

    public AdapterItemLongClickListener(BaseViewHolder holder, ItemAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View it) {
        ItemLongClickListener itemLongClickListener;
        BaseViewHolder baseViewHolder = this.holder;
        ItemAdapter itemAdapter = this.adapter;

        Intrinsics.checkNotNullParameter(baseViewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
        // A position of -1 means the holder is not bound, so nothing is notified. Otherwise a
        // header row is subtracted, so binding position 2 with a header gives index 1.
        int n = baseViewHolder.getBindingAdapterPosition();
        if (n == -1) {
            return false;
        }
        n -= itemAdapter.hasHeaderView() ? 1 : 0;
        Intrinsics.checkNotNullExpressionValue(it, "v");
        if ((itemLongClickListener = itemAdapter.itemLongClickListener) != null) {
            itemLongClickListener.onItemLongClick(itemAdapter, it, n);
        }
        // Returns false even after notifying the listener, so the long click is never reported as
        // consumed.
        return false;
    }
}

package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import listener.ItemLongClickListener;

/** A single-layout list adapter (BRVAH's BaseQuickAdapter) whose item long clicks AdapterItemLongClickListener hands to itemLongClickListener. */
public abstract class ItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public ItemLongClickListener itemLongClickListener;

    public ItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ItemAdapter(int layoutResId, java.util.List<T> data) {
        super(layoutResId, data);
    }

    public final boolean hasHeaderView() {
        return hasHeaderLayout();
    }
}

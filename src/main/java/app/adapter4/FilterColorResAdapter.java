/*
 * Binds filter option chips whose background and text colour switch on the selected flag, using
 * colour resources rather than hex strings. It also exposes the row-tap listener under the
 * itemSelectListener name required by FirstFilterAdapter.
 */
package app.adapter4;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.paper.bean.FilterBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FilterColorResAdapter extends BaseQuickAdapter<FilterBean.ItemsBean, BaseViewHolder> implements FirstFilterAdapter {
    public FilterColorResAdapter(List<FilterBean.ItemsBean> list) {
        super(2131493504, list);
    }

    @Override
    protected final void convert(BaseViewHolder holder, FilterBean.ItemsBean item) {
        // Each branch sets both the background and the text colour, so recycled rows show only the
        // current item's state.
        if (item.isSelected()) {
            holder.setBackgroundResource(2131296631, 2131099978).setTextColorRes(2131298682, 2131099967);
        } else {
            holder.setBackgroundResource(2131296631, 2131099889).setTextColorRes(2131298682, 2131099792);
        }
        holder.setText(2131298682, item.getName());
    }

    /** The row tap, under the name the two-level filter popup sets it by. */
    public final void setItemSelectListener(com.chad.library.adapter.base.listener.OnItemClickListener listener) {
        // Delegates to the base adapter's item click listener. Calling it again replaces the
        // earlier listener.
        setOnItemClickListener(listener);
    }

    /**
     * Returns whatever listener was stored last through either name, since both share the base
     * adapter's single slot.
     */
    public final com.chad.library.adapter.base.listener.OnItemClickListener getItemSelectListener() {
        return getOnItemClickListener();
    }
}

/*
 * Shows each FilterBean item as a text row, coloured main_color when selected and course_blue
 * otherwise. The selected flag is read from the bean on every bind, so a change to it shows only
 * after the row is bound again.
 */
package app.adapter4;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.paper.R;
import com.callalio.paper.bean.FilterBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.core.content.ContextCompat;

public final class FilterItemAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder helper, Object obj) {
        FilterBean.ItemsBean item = (FilterBean.ItemsBean) obj;
        if (item.isSelected()) {
            Context mContext = getContext();
            helper.setTextColor(R.id.tv_filter, ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            Context mContext2 = getContext();
            helper.setTextColor(R.id.tv_filter, ContextCompat.getColor(mContext2, R.color.course_blue));
        }
        helper.setText(R.id.tv_filter, item.getName());
    }

    public FilterItemAdapter(List<FilterBean.ItemsBean> list) {
        // Rows use the paper_filter_item layout, with the given list as their data.
        super(R.layout.paper_filter_item, list);
    }

    /** The row tap, under the name the two-level filter popup sets it by. */
    public final void setItemSelectListener(com.chad.library.adapter.base.listener.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Both accessors share the adapter's single item click slot, so this returns whichever
     * listener was set last by either route.
     */
    public final com.chad.library.adapter.base.listener.OnItemClickListener getItemSelectListener() {
        return getOnItemClickListener();
    }
}

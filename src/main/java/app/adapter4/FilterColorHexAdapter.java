/*
 * Binds one filter option as a chip. The name is written each time, and the background and text
 * colour, given as hex strings, switch on the item's selected flag.
 */
package app.adapter4;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.paper.bean.FilterBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FilterColorHexAdapter extends BaseQuickAdapter<FilterBean.ItemsBean, BaseViewHolder> {

    public FilterColorHexAdapter(List<FilterBean.ItemsBean> list) {
        super(2131493498, list);
    }

    @Override
    protected final void convert(BaseViewHolder holder, FilterBean.ItemsBean item) {
        // Both branches set the background and the colour together, so a recycled chip never keeps
        // the previous item's selected look.
        if (item.isSelected()) {
            holder.setBackgroundResource(2131296631, 2131231885).setTextColor(2131298682, Color.parseColor("#2877FF"));
        } else {
            holder.setBackgroundResource(2131296631, 2131231888).setTextColor(2131298682, Color.parseColor("#333333"));
        }
        holder.setText(2131298682, item.getName());
    }
}

package app.adapter4;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.paper.bean.FilterBean;

import java.util.List;

import adapter.OooOo00_2;

/**
 * Like FilterColorHexAdapter, but both colours come from resource ids instead of parsed strings,
 * and the layout differs.
 */
public final class FilterColorResAdapter extends OooOo00_2 {
    public FilterColorResAdapter(List<FilterBean.ItemsBean> list) {
        super(2131493504, list);
    }

    @Override
    public final void OooO0o(BaseViewHolder holder, Object o) {
        FilterBean.ItemsBean item = (FilterBean.ItemsBean) o;
        if (item.isSelected()) {
            holder.setBackgroundResource(2131296631, 2131099978).setTextColorRes(2131298682, 2131099967);
        } else {
            holder.setBackgroundResource(2131296631, 2131099889).setTextColorRes(2131298682, 2131099792);
        }
        holder.setText(2131298682, item.getName());
    }
}

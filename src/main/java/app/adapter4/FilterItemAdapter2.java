/*
 * Draws option rows, view type 1, in the grouped filter list built by FilterMultiAdapter. It binds
 * an ItemsBean's name and a selected or unselected chip style, while clicks are left to the owning
 * adapter.
 */
package app.adapter4;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.paper.bean.FilterBean;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

public final class FilterItemAdapter2 extends BaseNodeProvider {

    @Override
    public final int getLayoutId() {
        return 2131493503;
    }

    @Override
    public final void convert(BaseViewHolder holder, BaseNode o) {
        BaseNode item = o;
        // A null node leaves the recycled row unchanged. A non-null node must be a
        // FilterBean.ItemsBean or the cast throws.
        if (item != null) {
            FilterBean.ItemsBean itemsBean = (FilterBean.ItemsBean) item;
            holder.setText(2131298749, itemsBean.getName());
            if (itemsBean.isSelected()) {
                holder.setBackgroundResource(2131296631, 2131231885).setTextColor(2131298749, Color.parseColor("#2877FF"));
            } else {
                holder.setBackgroundResource(2131296631, 2131231888).setTextColor(2131298749, Color.parseColor("#333333"));
            }
        }
    }

    @Override
    public final void onClick(BaseViewHolder holder, View view, BaseNode item, int position) {
        // Item clicks are not handled here
    }

    @Override
    public final int getItemViewType() {
        // This 1 pairs with what FilterMultiAdapter.getItemType returns for ItemsBean entries.
        return 1;
    }
}

/*
 * Draws group titles, view type 0, in FilterMultiAdapter by writing a FilterBean's name into the
 * title text. Clicks on a title are ignored.
 */
package app.adapter4;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.paper.bean.FilterBean;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

public final class FilterTitleAdapter extends BaseNodeProvider {
    @Override
    public final int getLayoutId() {
        return 2131493502;
    }

    @Override
    public final void convert(BaseViewHolder holder, BaseNode o) {
        BaseNode item = o;
        // A null node leaves the row unchanged. A non-null node must be a FilterBean, or the cast
        // throws.
        if (item != null) {
            holder.setText(2131298750, ((FilterBean) item).getName());
        }
    }

    @Override
    public final void onClick(BaseViewHolder holder, View view, BaseNode item, int position) {
        // Item clicks are not handled here
    }

    @Override
    public final int getItemViewType() {
        // This 0 pairs with what FilterMultiAdapter.getItemType returns for FilterBean entries.
        return 0;
    }
}

/*
 * Shows a grouped filter list. FilterBean entries render as titles through FilterTitleAdapter, and
 * FilterBean.ItemsBean entries render as options through FilterItemAdapter2. The view type from
 * getItemType links each node to its provider.
 */
package app.adapter4;

import com.callalio.paper.bean.FilterBean;

import java.util.List;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

public final class FilterMultiAdapter extends BaseNodeAdapter {
    public FilterMultiAdapter() {
        FilterTitleAdapter titleAdapter = new FilterTitleAdapter();
        // Full span lets a title take the whole row when a grid layout manager places the items.
        addFullSpanNodeProvider(titleAdapter);
        addNodeProvider(new FilterItemAdapter2());
    }

    // Titles use view type 0, items view type 1
    @Override
    protected final int getItemType(List<? extends BaseNode> t, int pos) {
        BaseNode item = t.get(pos);
        if (item instanceof FilterBean) {
            return 0;
        }
        if (item instanceof FilterBean.ItemsBean) {
            return 1;
        }
        // No provider is registered for -1, so only the two bean types are expected in the list.
        return -1;
    }
}

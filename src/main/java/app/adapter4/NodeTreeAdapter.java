/*
 * Drives a RecyclerView tree built from BaseNode lists. EliteNodeProvider draws every row, and
 * taps on the expand arrow arrive as child clicks. The remaining methods forward to
 * BaseNodeAdapter and its listener slots under other names.
 */
package app.adapter4;

import com.callalio.paper.R;

import java.util.List;

import com.chad.library.adapter.base.BaseNodeAdapter;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class NodeTreeAdapter extends BaseNodeAdapter {
    public NodeTreeAdapter() {
        addNodeProvider(new EliteNodeProvider());
        // Registering iv_expand routes taps on the arrow to the child click listener, separate
        // from the row click listener.
        addChildClickViewIds(R.id.iv_expand);
    }

    @Override
    protected final int getItemType(List<? extends BaseNode> list, int position) {
        // Every position reports type 1, the one EliteNodeProvider declares, so that single
        // provider binds all rows.
        return 1;
    }

    /** The catalogue page's calls on its tree, in the forms it makes them. */
    public void setItems(List<? extends BaseNode> nodes) {
        setList(nodes);
    }

    public int indexOf(BaseNode node) {
        return getItemPosition(node);
    }

    public void collapse(int position, Object payload) {
        // The two true flags ask the library to animate and to notify the change. A payload of 110
        // makes EliteNodeProvider redraw only the arrow.
        collapse(position, true, true, payload);
    }

    public void expand(int position, Object payload) {
        expand(position, true, true, payload);
    }

    public OnItemChildClickListener getChildClickListener() {
        return getOnItemChildClickListener();
    }

    public void setChildClickListener(OnItemChildClickListener listener) {
        setOnItemChildClickListener(listener);
    }

    public OnItemClickListener getItemClickListener() {
        return getOnItemClickListener();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}

/*
 * Node adapter for the knowledge-point tree. Every row is type 1 and drawn by a single
 * KnowledgeTreeAdapter built from the given mode and showCheck. Taps on the expand button and the
 * selection box arrive as child clicks. The other methods rename base-adapter calls, and each
 * expand or collapse helper passes animate and notify as true with the payload, so a payload of
 * 110 or 111 can reach the row's partial refresh.
 */
package app.adapter4;

import java.util.Collection;
import java.util.List;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class KnowledgeTreeListAdapter extends BaseNodeAdapter {
    public KnowledgeTreeListAdapter(int mode, Boolean showCheck) {
        addNodeProvider(new KnowledgeTreeAdapter(mode, showCheck));
        // Only these two views, the expand button and the selection box, raise child click events.
        addChildClickViewIds(2131296499, 2131297108);
    }

    @Override
    protected final int getItemType(List<? extends BaseNode> t, int pos) {
        return 1;
    }

    // The list's rows, taps and toggles under the names the knowledge-point page and popup call.
    public List<BaseNode> getItems() {
        return getData();
    }

    public void setData(Collection<? extends BaseNode> nodes) {
        setList(nodes);
    }

    public int positionOf(BaseNode node) {
        return getItemPosition(node);
    }

    public int collapse(int position, Object payload) {
        // Returns the count that the base adapter's collapse reports.
        return collapse(position, true, true, payload);
    }

    public int expandOrCollapse(int position, Object payload) {
        return expandOrCollapse(position, true, true, payload);
    }

    public void refreshItem(int position, Object payload) {
        // This is the same call as collapse(position, payload) with the count dropped, despite the
        // different name.
        collapse(position, true, true, payload);
    }

    public void refreshItemAt(int position, Object payload) {
        // This is the same call as expandOrCollapse(position, payload) with the result dropped.
        expandOrCollapse(position, true, true, payload);
    }

    public OnItemChildClickListener getChildClickListener() {
        return getOnItemChildClickListener();
    }

    /**
     * Both listener pairs share the base adapter's one child click slot, so setting either
     * replaces the other.
     */
    public void setChildClickListener(OnItemChildClickListener listener) {
        setOnItemChildClickListener(listener);
    }

    public OnItemChildClickListener getItemChildClickListener() {
        return getOnItemChildClickListener();
    }

    public void setItemChildClickListener(OnItemChildClickListener listener) {
        setOnItemChildClickListener(listener);
    }

    public OnItemClickListener getItemSelectListener() {
        return getOnItemClickListener();
    }

    public void setItemSelectListener(OnItemClickListener listener) {
        // Row taps, as opposed to the child clicks on the button or the box.
        setOnItemClickListener(listener);
    }
}

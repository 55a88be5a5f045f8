package app.adapter4;

import java.util.List;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ChapterTreeAdapter extends BaseNodeAdapter {

    public ChapterTreeAdapter(Boolean chapterOnly) {
        addNodeProvider(new ChapterNodeAdapter(chapterOnly));
        addChildClickViewIds(2131296499, 2131297108);
    }

    /**
     * Every node gets view type 1, which ChapterNodeAdapter serves.
     */
    @Override
    protected final int getItemType(List<? extends BaseNode> t, int pos) {
        return 1;
    }

    /** The node's position among the shown rows (-1 when not shown), as SetChapterFragment asks it. */
    public int positionOf(BaseNode node) {
        return getItemPosition(node);
    }

    /** The shown rows (getData), as the chapter tree's taps read them. */
    public List<BaseNode> getItems() {
        return getData();
    }

    /** setList under the name the textbook chapter popup fills it by. */
    public void setData(List<? extends BaseNode> list) {
        setList(list);
    }

    /** The row taps, as the property (itemSelectListener) the textbook chapter popup sets. */
    public OnItemClickListener getItemSelectListener() {
        return getOnItemClickListener();
    }

    public void setItemSelectListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /** Opens or closes the row's node, refreshing it with the payload. */
    public void expandAt(int position, Object payload) {
        expandOrCollapse(position, true, true, payload);
    }

    /** Closes the row's node, refreshing it with the payload. */
    public void updateAt(int position, Object payload) {
        collapse(position, true, true, payload);
    }

    /** Shows the given top-level nodes. */
    public void setItems(List<? extends BaseNode> nodes) {
        setList(nodes);
    }
}

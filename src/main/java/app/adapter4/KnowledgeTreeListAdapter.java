package app.adapter4;

import java.util.List;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

public final class KnowledgeTreeListAdapter extends BaseNodeAdapter {
    public KnowledgeTreeListAdapter(int mode, Boolean showCheck) {
        addNodeProvider(new KnowledgeTreeAdapter(mode, showCheck));
        addChildClickViewIds(2131296499, 2131297108);
    }

    /**
     * Every node gets view type 1, which KnowledgeTreeAdapter serves.
     */
    @Override
    protected final int getItemType(List<? extends BaseNode> t, int pos) {
        return 1;
    }
}

package app.adapter4;

import com.callalio.paper.R;

import java.util.List;

import com.chad.library.adapter.base.BaseNodeAdapter;

import com.chad.library.adapter.base.entity.node.BaseNode;

public final class NodeTreeAdapter extends BaseNodeAdapter {
    public NodeTreeAdapter() {
        addNodeProvider(new EliteNodeProvider());
        addChildClickViewIds(R.id.iv_expand);
    }

    @Override
    protected final int getItemType(List<? extends BaseNode> list, int position) {
        // Every node uses view type 1, the same as EliteNodeProvider.getItemViewType.
        return 1;
    }
}

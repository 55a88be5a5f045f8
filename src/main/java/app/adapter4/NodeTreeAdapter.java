package app.adapter4;

import com.callalio.paper.R;

import java.util.List;

import adapter.NodeAdapter;

import node.TreeNode;

public final class NodeTreeAdapter extends NodeAdapter {
    public NodeTreeAdapter() {
        addNodeProvider(new EliteNodeProvider());
        addChildClickViewIds(R.id.iv_expand);
    }

    @Override
    public final int getItemType(List<? extends TreeNode> list, int position) {
        // Every node uses view type 1, the same as EliteNodeProvider.getItemViewType.
        return 1;
    }
}

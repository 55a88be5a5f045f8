/*
 * Binds one knowledge-point tree row: the name, an optional selection box and an icon button
 * indented by level. mode decides what the button shows. In mode 1 the tree is expandable and
 * non-leaf rows get an expand or collapse arrow. In other modes, leaves show a fixed image, and
 * non-leaves get a fixed colour and a further name indent. The payload overload refreshes only the
 * arrow or the selection box, so KnowledgeTreeListAdapter can update a row in place.
 */
package app.adapter4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.paper.bean.KnowledgeNode;

import java.util.List;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

import app.util8.DensityUtil;

public final class KnowledgeTreeAdapter extends BaseNodeProvider {
    /**
     * The value 1 makes rows expandable with arrows. Any other value uses the fixed-image leaf
     * style.
     */
    public int mode;
    /**
     * Unboxed on every bind, so it must not be null. When false, the selection box is gone rather
     * than just hidden.
     */
    public Boolean showCheck;

    public KnowledgeTreeAdapter(int mode, Boolean showCheck) {
        this.mode = mode;
        this.showCheck = showCheck;
    }

    @Override
    public final int getLayoutId() {
        return 2131493501;
    }

    @Override
    public final void convert(BaseViewHolder holder, BaseNode baseNode) {
        KnowledgeNode node = (KnowledgeNode) baseNode;
        holder.setGone(2131297108, !this.showCheck);
        holder.getView(2131297108).setSelected(node.getSelected());
        holder.setText(2131298719, node.getName());
        // isClickChecked wins over isChecked, and a node with neither gets the default colour. In
        // modes other than 1, non-leaf rows override this colour below.
        holder.setTextColor(2131298719, ContextCompat.getColor(getContext(), node.isClickChecked() ? 2131099967 : node.isChecked() ? 2131099792 : 2131099797));
        TextView nameView = (TextView) holder.getView(2131298719);
        nameView.getPaint().setFakeBoldText(node.isChecked());
        View view = (ImageButton) holder.getView(2131296499);
        ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The indent is 20dp per level. For example, level 3 gives 60dp, converted to pixels for
        // the button's margin.
        marginLayoutParams.setMarginStart(DensityUtil.dp2px(getContext(), 20.0f) * node.getLevel());
        view.setLayoutParams(marginLayoutParams);
        if (this.mode == 1) {
            // Only non-leaf nodes show the arrow in this mode, and updateExpandIcon then picks its
            // direction.
            holder.setVisible(2131296499, true ^ node.isLeaf());
            updateExpandIcon(holder, baseNode);
        } else if (node.isLeaf()) {
            holder.setVisible(2131296499, true);
            // In other modes, a leaf shows the button with a fixed image instead of an arrow.
            holder.setImageResource(2131296499, 2131231261);
        }else{
            holder.setTextColor(2131298719, ContextCompat.getColor(getContext(), 2131099792));
            ViewGroup.MarginLayoutParams dimensions = (LinearLayout.LayoutParams) nameView.getLayoutParams();
            // This indent is a flat 20dp from the button, whatever the node's level. The name
            // view's parent must be a LinearLayout for the cast.
            dimensions.setMarginStart(DensityUtil.dp2px(getContext(),  20f));
            nameView.setLayoutParams(dimensions);
        }
    }

    // Payload 110 refreshes the expand icon, 111 refreshes the selection state
    @Override
    public final void convert(BaseViewHolder holder, BaseNode baseNode, List<?> payloads) {
        for (Object payload : payloads) {
            if ((payload instanceof Integer) && ((Integer) payload).intValue() == 110) {
                updateExpandIcon(holder, baseNode);
            } else if ((payload instanceof Integer) && ((Integer) payload).intValue() == 111) {
                KnowledgeNode node = (KnowledgeNode) baseNode;
                holder.getView(2131297108).setSelected(node.getSelected());
            }
        }
    }

    /**
     * Chooses the expanded or collapsed arrow from isExpanded. Both the mode 1 bind and payload
     * 110 call it, and the node must be a KnowledgeNode.
     */
    public final void updateExpandIcon(BaseViewHolder holder, BaseNode item) {
        BaseExpandNode expandNode = (KnowledgeNode) item;
        ImageView expandIcon = (ImageButton) holder.getView(2131296499);
        expandIcon.setImageResource(expandNode.isExpanded() ? 2131231881 : 2131231880);
    }

    @Override
    public final void onClick(BaseViewHolder holder, View view, BaseNode item, int position) {
        // Item clicks are not handled here
    }

    @Override
    public final int getItemViewType() {
        // This 1 pairs with KnowledgeTreeListAdapter.getItemType, which returns 1 for every row.
        return 1;
    }
}

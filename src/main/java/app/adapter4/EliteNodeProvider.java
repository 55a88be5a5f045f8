/*
 * Binds one row of an expandable tree of EliteNode items. It sets the name and colours it by leaf
 * status, paper id and check state, bolds checked rows, indents by tree level, and shows, hides or
 * removes the expand arrow. A full bind goes through the first convert. A payload bind goes
 * through the second and only redraws the arrow. Both reach updateExpandIcon, which picks the up
 * or down arrow from the node's expanded flag.
 */
package app.adapter4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.bean.EliteNode;
import com.callalio.paper.R;

import java.util.List;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import com.chad.library.adapter.base.provider.BaseNodeProvider;

import app.util8.DensityUtil;

public final class EliteNodeProvider extends BaseNodeProvider {
    @Override
    public final void convert(BaseViewHolder helper, BaseNode item) {
        EliteNode eliteNode = (EliteNode) item;
        helper.setText(R.id.tv_name, eliteNode.getName());
        if (eliteNode.isLeaf()) {
            // Leaves without a paper id are greyed as hint text. Leaves with one follow check
            // state like branches.
            if (eliteNode.getPaperId() == null || eliteNode.getPaperId().isEmpty()) {
                Context context = this.context;
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.text_hint));
            } else {
                // Click-checked wins over checked. A node that is both shows main_color, one that
                // is only checked shows course_blue, and one that is neither shows text_content.
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(this.context, eliteNode.isClickChecked() ? R.color.main_color : eliteNode.isChecked() ? R.color.course_blue : R.color.text_content));
            }
        } else {
            Context context2 = this.context;
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context2, eliteNode.isClickChecked() ? R.color.main_color : eliteNode.isChecked() ? R.color.course_blue : R.color.text_content));
        }
        View view = helper.getView(R.id.tv_name);
        ((TextView) view).getPaint().setFakeBoldText(eliteNode.isChecked());
        View view2 = helper.getView(R.id.iv_expand);
        ImageButton imageButton = (ImageButton) view2;
        ViewGroup.LayoutParams layoutParams = imageButton.getLayoutParams();
        // The cast requires iv_expand to sit inside a LinearLayout. The params object is edited in
        // place and written back further down.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
        // Indent the expand button by 20dp per tree level.
        layoutParams2.setMarginStart(DensityUtil.dp2px(getContext(), 20.0f) * (eliteNode.getLevel() - 1));
        // For a top-level leaf the arrow is removed with setGone(true). The name then gets a 15dp
        // start margin and 5dp top and bottom margins so it lines up without the arrow.
        if (eliteNode.getLevel() == 1 && eliteNode.isLeaf()) {
            helper.setGone(R.id.iv_expand, eliteNode.isLeaf());
            View view3 = helper.getView(R.id.tv_name);
            TextView textView = (TextView) view3;
            ViewGroup.LayoutParams layoutParams3 = textView.getLayoutParams();
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) layoutParams3;
            layoutParams4.setMargins(DensityUtil.dp2px(getContext(), 15.0f), DensityUtil.dp2px(getContext(), 5.0f), 0, DensityUtil.dp2px(getContext(), 5.0f));
            textView.setLayoutParams(layoutParams4);
        } else if (eliteNode.getLevel() > 1 && eliteNode.isLeaf()) {
            // A deeper leaf hides its arrow but keeps the arrow's space, because setVisible(false)
            // makes it invisible, so the leaf is indented one level less. For example, level 3
            // gives 20dp × 1 = 20dp instead of 40dp.
            layoutParams2.setMarginStart(DensityUtil.dp2px(getContext(), 20.0f) * (eliteNode.getLevel() - 2));
            helper.setVisible(R.id.iv_expand, !eliteNode.isLeaf());
        } else {
            // Branches keep the 20dp × (level − 1) indent, for example 20dp at level 2, and show
            // the arrow.
            layoutParams2.setMarginStart(DensityUtil.dp2px(getContext(), 20.0f) * (eliteNode.getLevel() - 1));
            helper.setVisible(R.id.iv_expand, !eliteNode.isLeaf());
        }
        // Writing the edited params back is what applies the margin changes to the button.
        imageButton.setLayoutParams(layoutParams2);
        updateExpandIcon(helper, item);
    }

    @Override
    public final void convert(BaseViewHolder helper, BaseNode item, List<?> payloads) {
        for (Object payload : payloads) {
            // Payload 110 only refreshes the expand icon.
            if (payload instanceof Integer && ((Integer) payload).intValue() == 110) {
                updateExpandIcon(helper, item);
            }
        }
    }

    public final void updateExpandIcon(BaseViewHolder baseViewHolder, BaseNode node) {
        // The node must be an EliteNode, whose BaseExpandNode side supplies the expanded flag.
        BaseExpandNode expandable = (EliteNode) node;
        View view = baseViewHolder.getView(R.id.iv_expand);
        ImageButton imageButton = (ImageButton) view;
        if (expandable.isExpanded()) {
            imageButton.setImageResource(R.mipmap.arrow_big_up);
        } else {
            imageButton.setImageResource(R.mipmap.arrow_big_down);
        }
    }

    @Override
    public final int getItemViewType() {
        // Type 1 matches the type NodeTreeAdapter.getItemType returns for every position.
        return 1;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.elite_tree_node;
    }

    // Child clicks are not handled here.
    @Override
    public final void onChildClick(BaseViewHolder helper, View view, BaseNode obj, int position) {
    }
}

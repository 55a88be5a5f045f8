/*
 * Binds one row of a chapter tree. Each ChapterNode shows its name, a selection box and an expand
 * button indented by the node's level. A full bind sets the text colour, boldness, indent and
 * expand-button visibility. The payload overload refreshes only the expand icon or the selection
 * box, so the owning adapter can update one row without a full rebind. The chapterOnly flag hides
 * or shows the selection box and picks which leaf test decides whether the expand button shows.
 */
package app.adapter4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.paper.bean.ChapterNode;

import java.util.List;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

import app.util8.DensityUtil;

public final class ChapterNodeAdapter extends BaseNodeProvider {

    /**
     * Unboxed on every bind, so it must not be null. When false, the selection box is gone and
     * isLeaf decides the expand button. When true, the box shows and isChapterLeaf decides it.
     */
    public Boolean chapterOnly;

    public ChapterNodeAdapter(Boolean chapterOnly) {
        this.chapterOnly = chapterOnly;
    }

    @Override
    public final int getLayoutId() {
        return 2131493501;
    }

    @Override
    public final void convert(BaseViewHolder holder, BaseNode baseNode) {
        ChapterNode chapterNode = (ChapterNode) baseNode;
        holder.setGone(2131297108, !chapterOnly);
        holder.getView(2131297108).setSelected(chapterNode.isSelected());
        holder.setText(2131298719, chapterNode.getName());
        // Colour priority: isClickChecked wins over isChecked, and a node with neither flag gets
        // the third colour.
        holder.setTextColor(2131298719, ContextCompat.getColor(getContext(), chapterNode.isClickChecked() ? 2131099967 : chapterNode.isChecked() ? 2131099792 : 2131099797));
        ((TextView) holder.getView(2131298719)).getPaint().setFakeBoldText(chapterNode.isChecked());
        View view = (ImageButton) holder.getView(2131296499);
        // The cast needs the button's parent to be a LinearLayout, or binding throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The indent grows with depth. For example, level 2 gives 2 × 20dp = 40dp, converted to
        // pixels for the margin.
        marginLayoutParams.setMarginStart(DensityUtil.dp2px(getContext(), 20.0f) * chapterNode.getLevel());
        view.setLayoutParams(marginLayoutParams);
        if (this.chapterOnly) {
            // setVisible hides the button without removing its space, so names stay aligned
            // whether or not a row can expand.
            holder.setVisible(2131296499, true ^ chapterNode.isChapterLeaf());
        } else {
            holder.setVisible(2131296499, true ^ chapterNode.isLeaf());
        }
        // The icon is set on each full bind so a recycled row never shows the previous node's
        // expanded state.
        updateExpandIcon(holder, baseNode);
    }

    // Payload 110 refreshes the expand icon, 111 refreshes the selection state
    @Override
    public final void convert(BaseViewHolder holder, BaseNode baseNode, List<?> payloads) {
        for (Object payload : payloads) {
            if ((payload instanceof Integer) && ((Integer) payload).intValue() == 110) {
                updateExpandIcon(holder, baseNode);
            } else if ((payload instanceof Integer) && ((Integer) payload).intValue() == 111) {
                holder.getView(2131297108).setSelected(((ChapterNode) baseNode).isSelected());
            }
        }
    }

    /**
     * Picks the expanded or collapsed image from isExpanded. Both the full bind and payload 110
     * reach it, and the node must be a ChapterNode.
     */
    public final void updateExpandIcon(BaseViewHolder holder, BaseNode item) {
        BaseExpandNode expandNode = (ChapterNode) item;
        ImageView expandIcon = (ImageButton) holder.getView(2131296499);
        expandIcon.setImageResource(expandNode.isExpanded() ? 2131231881 : 2131231880);
    }

    @Override
    public final void onClick(BaseViewHolder holder, View view, BaseNode item, int position) {
        // Item clicks are not handled here
    }

    @Override
    public final int getItemViewType() {
        // This matches the 1 that ChapterTreeAdapter.getItemType returns for every row, which
        // routes all rows to this provider.
        return 1;
    }
}

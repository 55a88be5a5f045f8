/*
 * Binds one chapter row of a node tree: the title, a title color picked from the selected and
 * expanded flags, bold text while expanded, and an arrow indented by nesting level and shown only
 * when the node has children. A full bind runs convert; a partial bind with payload 110 only
 * refreshes the arrow icon through updateExpandIcon, which both paths share.
 */
package app.ui.adapter

import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.util8.DensityUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.kt.ChapterBean
import com.chad.library.adapter.base.entity.node.BaseNode
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.provider.BaseNodeProvider

/**
 * 章节列表Adapter
 */
class ChapterAdapter : BaseNodeProvider() {
    /**
     * The library routes nodes whose item type is 1 to this provider.
     */
    override val itemViewType = 1
    override val layoutId = R.layout.item_chapter
    override fun convert(holder: BaseViewHolder, item: BaseNode) {
        // Any other node type reaching this provider makes the cast throw ClassCastException.
        val entity = item as ChapterBean
        holder.setText(R.id.tv_chapter_title, entity.name)

        // Selected is checked first, so a row that is both selected and expanded gets C13.
        val titleColorRes = when {
            entity.selected -> R.color.C13 // 选中态
            entity.isExpanded -> R.color.C5 // 展开态
            else -> R.color.C6 // 默认态
        }
        // 设置颜色
        holder.setTextColor(
            R.id.tv_chapter_title,
            ContextCompat.getColor(context, titleColorRes)
        )

        // 展开时加粗
        holder.getView<TextView>(R.id.tv_chapter_title).paint.apply {
            // The flag is written on every bind because recycled views keep their paint flags.
            isFakeBoldText = entity.isExpanded
        }

        val arrow = holder.getView<ImageButton>(R.id.iv_expand_arrow)
        val layoutParams = arrow.layoutParams as LinearLayout.LayoutParams
        // The margin grows linearly with depth: level 0 gets no margin, and level 2 gets 40dp
        // converted to pixels.
        layoutParams.marginStart = DensityUtil.dp2px(context, 20f) * entity.level
        // Reassigning the params requests a new layout; changing the object alone would not.
        arrow.layoutParams = layoutParams

        // 设置箭头显示
        holder.setVisible(R.id.iv_expand_arrow, !entity.children.isNullOrEmpty())

        updateExpandIcon(holder, item)
    }

    /**
     * This path skips the full convert. Only an Int payload of 110 does anything; other payloads,
     * and non-Int ones cast to null, are ignored.
     */
    override fun convert(holder: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        payloads.forEach { payload ->
            when (payload as? Int) {
                110 -> {
                    // 只更新箭头的展开状态
                    updateExpandIcon(holder, item)
                }
            }
        }
    }

    fun updateExpandIcon(holder: BaseViewHolder, item: BaseNode) {
        val entity = item as ChapterBean
        val arrow = holder.getView<ImageButton>(R.id.iv_expand_arrow)
        if (entity.isExpanded) {
            arrow.setImageResource(R.mipmap.icon_direction_up)
        } else {
            arrow.setImageResource(R.mipmap.icon_arrow_right)
        }
    }
}

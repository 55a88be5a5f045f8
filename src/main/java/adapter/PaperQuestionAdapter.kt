package adapter

import android.text.Html
import com.callalio.common.bean.Question
import com.callalio.paper.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Search result of a page photo: one row per framed question, showing the selected candidate
 * (the first one at the start) and how many candidates matched. A tap opens the question; its basket
 * button (btn_add) goes to the child click listener the picker sets (ChildClickDispatcher).
 */
class PaperQuestionAdapter : BaseQuickAdapter<List<Question>, BaseViewHolder>(R.layout.p5_item_paper_question_group) {
    var onQuestionClick: ((Question) -> Unit)? = null

    init {
        addChildClickViewIds(R.id.btn_add)
    }

    /** A row rebound for a part of it (PAYLOAD_BOTTOM_ICON after a basket change) is bound whole. */
    override fun convert(holder: BaseViewHolder, item: List<Question>, payloads: List<Any>) = convert(holder, item)

    override fun convert(holder: BaseViewHolder, item: List<Question>) {
        val selected = item.firstOrNull { it.isSelected } ?: item.firstOrNull()
        holder.setText(R.id.tv_group_title, context.getString(R.string.p5_group_title, holder.layoutPosition - headerLayoutCount + 1, item.size))
        holder.setText(R.id.tv_group_body, if (selected == null) "" else Html.fromHtml(selected.body ?: "", Html.FROM_HTML_MODE_COMPACT))
        holder.setText(R.id.btn_add, if (selected?.isAddToBasket == true) R.string.p5_in_basket else R.string.p5_add_to_basket)
        holder.itemView.setOnClickListener { selected?.let { onQuestionClick?.invoke(it) } }
    }
}

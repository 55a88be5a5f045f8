/*
 * Fills item_paper_list rows from PaperItemBean entries. Each row shows the title,
 * compositionShort in the character-count view, the source, addTimeOn unchanged, and a browse
 * count. A row click goes to ActionClickListener with the holder, the shared items list, this
 * adapter and the code 1.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.widget.TextView
import app.ui.click.ActionClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.kt.PaperItemBean

class PaperItemAdapter(
   val items: MutableList<PaperItemBean>
) : ItemAdapter<PaperItemBean, BaseViewHolder>(R.layout.item_paper_list, items) {
    override fun convert(holder: BaseViewHolder, item: PaperItemBean) {
        val paperBean = item
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvFrequency = holder.getView<TextView>(R.id.tv_line_character_count)
        val tvSource = holder.getView<TextView>(R.id.tv_source)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvReadSum = holder.getView<TextView>(R.id.tv_read_sum)
        tvTitle.text = paperBean.title
        tvFrequency.text = paperBean.compositionShort
        tvSource.text = paperBean.paperSource
        tvDate.text = paperBean.addTimeOn
        // The count is appended to 浏览 without formatting, so a useSum of 7 shows as 浏览7.
        tvReadSum.text = "浏览" + paperBean.useSum
        holder.itemView.setOnClickListener(
            ActionClickListener(holder, items, this, 1))
    }
}

/*
 * Binds each ranking entry into an include_rank row, fills in the name, number and score, and
 * passes a row tap to the optional callback given at construction.
 */
package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.igexin.hwp.R
import com.callalio.homework.bean.OnlineStuScoreRankBean

/** The online homework's student scores, in the ranking's rows: name, number and score. */
class OnlineScoreRankAdapter(rankList: MutableList<OnlineStuScoreRankBean>?, private val onRankClick: ((OnlineStuScoreRankBean) -> Unit)?) :
    BaseQuickAdapter<OnlineStuScoreRankBean, BaseViewHolder>(R.layout.include_rank, rankList) {

    override fun convert(holder: BaseViewHolder, item: OnlineStuScoreRankBean) {
        // The divider shows on every row but the last: with three entries, positions 0 and 1 show
        // it and position 2 hides it.
        holder.setVisible(R.id.divider, holder.layoutPosition != data.size - 1)
        holder.setText(R.id.stuName, item.studentName)
        holder.setText(R.id.stuId, item.studentNo)
        holder.setText(R.id.stuScore, item.gainScore)
        // The count image stays hidden on every row this adapter binds.
        holder.setGone(R.id.imgCount, true)
        // When the callback is null, a tap does nothing.
        holder.itemView.setOnClickListener { onRankClick?.invoke(item) }
    }
}

/*
 * Shows each question as a circle labelled with its number, plus its gain rate followed by a
 * percent sign.
 */
package app.adapter

import adapter.ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.view.CircleView
import com.callalio.homework.bean.QuesScoreInfo

class ScoreInfoAdapter(data:MutableList<Any>): ItemAdapter<Any>(R.layout.item_score_info,data) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a QuesScoreInfo, or this cast throws.
        item as QuesScoreInfo
        holder.getView<CircleView>(R.id.circle_view).apply {
            text = item.quesNo.toString()
        }
        holder.setText(R.id.tv_score_rate,"${item.gainScoreRate}%")
    }
}

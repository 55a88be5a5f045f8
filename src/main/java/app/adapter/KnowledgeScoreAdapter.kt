/*
 * Shows each knowledge point's name together with a circle whose progress, label and colour come
 * from its score rate truncated to an integer. The small circle takes the same colour.
 */
package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.view.CircleView
import com.callalio.homework.R
import com.callalio.homework.bean.KpScoreRate

class KnowledgeScoreAdapter(data:MutableList<Any>):ItemAdapter<Any, BaseViewHolder>(R.layout.item_knowledge_score, data) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a KpScoreRate, or this cast throws.
        item as KpScoreRate
        val rate = item.gainScoreRate.toInt()
        // The bands are: 30 or less, 31 to 50, 51 to 70, 71 to 80, and 81 or more. For example, a
        // rate of 75 takes the fourth colour, and a negative rate takes the first.
        var color = if (rate <= 30){
            Color.parseColor("#F07C67")
        }else if (31 <= rate && rate < 51){
            Color.parseColor("#FFCD30")
        }else if (51 <= rate && rate < 71){
            Color.parseColor("#9A77E5")
        }else if (71 <= rate && rate < 81){
            Color.parseColor("#3BB549")
        }else{
            Color.parseColor("#2877FF")
        }
        val progressCircle = holder.itemView.findViewById<CircleView>(R.id.progress_circle)
        val smallCircle = holder.itemView.findViewById<CircleView>(R.id.small_circle)
        holder.itemView.findViewById<TextView>(R.id.tv_knowledge_name).text = item.knowledgePoint
        progressCircle.run {
            this.progress = rate.toFloat()
            this.setColor(color)
            this.text = rate.toString()
        }
        smallCircle.setColor(color)
    }
}

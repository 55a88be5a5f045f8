/*
 * Shows one row per question type, with its average gain rate, and nests a six-column grid of that
 * type's questions drawn by ScoreInfoAdapter.
 */
package app.adapter

import adapter.ItemAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.igexin.hwp.R
import com.callalio.homework.bean.QuesScoreRate
import kotlinx.android.synthetic.main.item_question_score.view.*

class QuestionTypeAdapter(data:MutableList<Any>,val quesRates: MutableList<QuesScoreRate>): ItemAdapter<Any>(R.layout.item_question_score,data) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as QuesScoreRate
        val itemView = holder.itemView
        val list = quesRates
        itemView.run {
            holder.setText(R.id.tv_question_type,"${item.quesType}(得分率${item.avgGainRate}%)")
            // The divider is hidden on the last row, counted against quesRates rather than the
            // adapter's own data.
            holder.setVisible(R.id.divider,holder.layoutPosition != list.size-1)
            rv_question.run {
                // Every bind creates a new layout manager and adapter, so a recycled row never
                // shows the previous row's questions.
                layoutManager = GridLayoutManager(itemView.context,6)
                adapter = ScoreInfoAdapter(item.quesList as MutableList<Any>)
            }
        }
    }
}

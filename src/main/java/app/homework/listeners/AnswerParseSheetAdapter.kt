/*
 * Shows each answer-parse entry as a cell with its question number, and picks the cell background
 * by whether the answer was correct. A click on a cell goes to an AnswerParseClickListener, which
 * receives the activity, the entry, this adapter and the open dialog.
 */
package app.homework.listeners

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.homework.R
import com.callalio.homework.activity.OnlineTestAnswerParseActivity
import com.callalio.homework.bean.AnswerSheetParseBean
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter

class AnswerParseSheetAdapter(
    val activity: OnlineTestAnswerParseActivity,
    val dialog: BottomDialog,
    list: MutableList<AnswerSheetParseBean>
) : ItemAdapter<Any, BaseViewHolder>(R.layout.item_answer_sheet, list as MutableList<Any>) {
    override fun convert(holder: BaseViewHolder, o: Any) {
        // Items are held as Any, so each one is cast back, and any item that is not an
        // AnswerSheetParseBean throws here.
        val bean = o as AnswerSheetParseBean
        holder.setText(R.id.questionIndex, bean.quesNumber.toString())
        if (bean.isCorrect) {
            holder.setBackgroundResource(R.id.questionIndex, R.drawable.symbol_06)
        } else {
            holder.setBackgroundResource(R.id.questionIndex, R.drawable.symbol_10)
        }
        holder.itemView.setOnClickListener(
            AnswerParseClickListener(
                activity,
                bean,
                this,
                dialog
            )
        )
    }
}

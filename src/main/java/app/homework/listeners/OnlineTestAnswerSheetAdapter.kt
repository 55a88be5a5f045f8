/*
 * Shows each answer-sheet entry of a running online test as a cell with its question number. The
 * cell gets one background when the entry has been submitted and another when it has not. A click
 * on a cell hands the activity, the entry, this adapter and the dialog to an ActionClickListener.
 */
package app.homework.listeners

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.homework.R
import com.callalio.homework.activity.OnlineTestAnswerActivity
import com.callalio.homework.bean.AnswerSheetBean
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter

class OnlineTestAnswerSheetAdapter(
    val activity: OnlineTestAnswerActivity,
    val dialog: BottomDialog,
    list: MutableList<AnswerSheetBean>
) : ItemAdapter<Any, BaseViewHolder>(R.layout.item_answer_sheet, list as MutableList<Any>) {
    override fun convert(holder: BaseViewHolder, o: Any) {
        // Items are stored as Any, so anything other than an AnswerSheetBean throws on this cast.
        val bean = o as AnswerSheetBean
        holder.setText(R.id.questionIndex, bean.quesNumber.toString())
        if (bean.isSubmit) {
            holder.setBackgroundResource(R.id.questionIndex, R.drawable.symbol_07)
        } else {
            holder.setBackgroundResource(R.id.questionIndex, R.drawable.symbol_08)
        }
        holder.itemView.setOnClickListener(
            ActionClickListener(
                activity,
                bean,
                this,
                dialog,
                0
            )
        )
    }

}

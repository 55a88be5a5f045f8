/*
 * Rescores one question each time its answer text changes. It compares the entry with the correct
 * result, shows the matching icon and score, and saves the text into the owning adapter's answers
 * by question index. It then posts a revise event on EventBus carrying the requests the owner
 * builds.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.igexin.hwp.R
import com.callalio.homework.bean.SheetQuesList
import app.login.model.ReviseRecognizeParams
import org.greenrobot.eventbus.EventBus

class AnswerTextWatcher(
    val sheetQues: SheetQuesList, val holder: BaseViewHolder,
    val answerOwner: RecoDetailAdapter
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // 根据选项是否正确，更改分数显示
        val stdAnswer: CharArray = sheetQues.correctResult.toCharArray()
        // Sorting both arrays makes the check order-blind but still exact: "CA" matches "AC",
        // while "AAC" or "ac" does not.
        stdAnswer.sort()
        val options: CharArray = s.toString().toCharArray()
        options.sort()
        val isEqual: Boolean = ((options contentEquals stdAnswer))
        holder.setImageResource(R.id.score_status, if (isEqual) R.drawable.ic_answer_correct else R.drawable.ic_answer_wrong)
        holder.setText(
            R.id.gain_score,
            (if (isEqual) sheetQues.score else sheetQues.gainScore).toString() + "分"
        )
        // 储存正确/错误选项
        answerOwner.answers[sheetQues.quesIndex] = s.toString()
        // 打包数据，开始传输修正请求
        val requests = answerOwner.buildReviseRequests()
        // One event is posted per edit, so typing three letters posts three.
        EventBus.getDefault().post(ReviseRecognizeParams(false, false, requests))
    }
}

/*
 * Reacts to each change in one question's score field. It caps the entered value at the question's
 * full score and updates the row's status icon to match. It then records the score in the
 * adapter's answers map and posts the whole rebuilt list of revise requests through
 * EventDispatcher.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.igexin.hwp.R
import com.callalio.homework.bean.SheetQuesList
import app.login.model.ReviseRecognizeParams
import event.EventDispatcher

class ScoreTextWatcher(@JvmField val question: SheetQuesList, @JvmField val answerText: EditText, @JvmField val holder: BaseViewHolder, @JvmField val adapter: RecoDetailAdapter) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // An empty or non-numeric entry counts as 0.
        val inputScore = editable.toString().toFloatOrNull() ?: 0f
        val score = question.score
        // The entered score may not exceed the full score of the question
        val gainScore = Math.min(inputScore, score)
        // With a full score of 5, typing 8 resets the field to "5.0". That setText runs this
        // watcher again, which then finds 5.0 within range.
        if (gainScore != inputScore) {
            answerText.setText(gainScore.toString())
        }
        holder.setImageResource(R.id.score_status, when {
            gainScore == 0f -> R.drawable.wrong
            gainScore != score -> R.drawable.part_right
            else -> R.drawable.correct
        })

        // The score is stored as Float text such as "5.0", which buildReviseRequests can parse
        // back with toFloat.
        adapter.answers[question.quesIndex] = gainScore.toString()
        // The full request list is rebuilt from every edit on each keystroke, not only from this
        // question.
        val requests = RecoDetailAdapter.buildReviseRequests(adapter)
        EventDispatcher.getDefault().post(ReviseRecognizeParams(false, false, requests, 3))
    }
}

/*
 * Binds each answer-entry question of one sheet section: its number, its answer, the correct
 * answer, and a status icon with a score. It shares state with the parent RecoDetailAdapter. The
 * parent's editMode chooses between an editable field and a read-only preview. The parent's
 * answers map, keyed by quesIndex, holds edits that take the place of the recognized result
 * whenever a row is bound again. Each bind attaches a new AnswerTextWatcher and keeps it as a view
 * tag so that it can be detached on the next bind.
 */
package app.adapter

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import adapter.ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.igexin.hwp.R
import com.callalio.homework.bean.SheetQuesList
import java.util.ArrayList
import java.util.Arrays

class QuesAnswerAdapter(@JvmField val detailAdapter: RecoDetailAdapter, list: ArrayList<SheetQuesList>?) : ItemAdapter<SheetQuesList>(R.layout.item_ques_answer, list) {

    override fun convert(holder: BaseViewHolder, item: SheetQuesList) {
        // The divider shows only on the last row, so with 5 rows only position 4 has it.
        holder.setVisible(R.id.divider, holder.layoutPosition == data.size - 1)
        // Numbers shown are 1-based positions, so position 0 reads "1".
        holder.setText(R.id.ques_number, "${holder.layoutPosition + 1}")

        val answerText = holder.getView<EditText>(R.id.answer)
        (answerText.getTag(R.id.answer) as? TextWatcher)?.let { answerText.removeTextChangedListener(it) }
        // An edit kept in the parent wins over the recognized result.
        answerText.setText(detailAdapter.answers[item.quesIndex] ?: item.result)
        answerText.filters = arrayOf(UpperCaseInputFilter(answerText))
        val answerWatcher = AnswerTextWatcher(item, holder, detailAdapter)
        // The watcher is added only after setText, so binding does not itself count as an edit.
        answerText.addTextChangedListener(answerWatcher)
        answerText.setTag(R.id.answer, answerWatcher)

        val answerPreview = holder.getView<TextView>(R.id.tv_answer_preview)
        answerPreview.text = item.result

        if (detailAdapter.editMode) {
            answerText.visibility = View.VISIBLE
            answerPreview.visibility = View.GONE

            // Compare the answers regardless of the order of the chosen options
            val currentAnswer = answerText.text.toString().toCharArray()
            Arrays.sort(currentAnswer)
            val correctAnswer = item.correctResult.toCharArray()
            Arrays.sort(correctAnswer)
            val correct = currentAnswer.contentEquals(correctAnswer)
            holder.setImageResource(R.id.score_status, if (correct) R.drawable.correct else R.drawable.wrong)
            // A matching answer shows the full score, while a non-matching one still shows the
            // recognized gainScore rather than 0.
            holder.setText(R.id.gain_score, "${if (correct) item.score else item.gainScore}分")
        } else {
            answerText.visibility = View.GONE
            answerPreview.visibility = View.VISIBLE
            val statusRes = when {
                // With a full score of 4, a gainScore of 0 shows wrong, 2 shows partly right, and
                // 4 shows correct; the checks use exact float equality.
                item.gainScore == 0f -> R.drawable.wrong
                item.gainScore != item.score -> R.drawable.part_right
                else -> R.drawable.correct
            }
            holder.setImageResource(R.id.score_status, statusRes)
            holder.setText(R.id.gain_score, "${item.gainScore}分")
        }

        holder.setText(R.id.correct_answer, item.correctResult)
    }
}

package adapter

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.playback.AudioProgressController
import app.ui.adapter.MaxDurationSetter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.Question
import com.callalio.common.view.CommonAnswerInfo
import com.callalio.common.view.CommonQuesView
import com.callalio.main.R

/**
 * Rows of the composition center: section rows (editable name) and question rows (body, answer
 * on demand, delete / change / upgrade). In edit mode every row shows its check mark; ticking a
 * section ticks its questions.
 */
class BasketQuesAdapter(questions: MutableList<Question>) :
    BaseSectionQuickAdapter<Question, BaseViewHolder>(R.layout.item_basket_section, R.layout.item_basket_ques, questions) {

    var onSectionNameChanged: ((Int, String) -> Unit)? = null
    /** Time of the last drag, so the click that ends a drag can be ignored. */
    var lastDragTime = 0L
    var editMode = false

    init {
        addChildClickViewIds(R.id.bt_show_detail, R.id.iv_delete, R.id.tv_upgrade, R.id.tv_change_ques)
    }

    fun stopPlaying() = AudioProgressController.resetPlayback()

    /** hasHeaderLayout under the name the question detail callback asks it by. */
    fun hasHeader() = hasHeaderLayout()

    override fun convertHeader(holder: BaseViewHolder, item: Question) {
        val name = holder.getView<EditText>(R.id.et_section_name)
        name.setText(item.name)
        name.isEnabled = !editMode
        name.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus()
                val pos = holder.bindingAdapterPosition - headerLayoutCount
                if (pos >= 0 && v.text.toString() != item.name) onSectionNameChanged?.invoke(pos, v.text.toString())
            }
            false
        }
        holder.setText(R.id.tv_section_note, item.note)
        bindCheck(holder, item, R.id.iv_section_check)
    }

    override fun convert(holder: BaseViewHolder, item: Question) {
        holder.setText(R.id.tv_ques_no, "${item.quesNumber}.")
        CommonQuesView.bindQuestion(holder.getView(R.id.quesView), item)
        // A listening question plays through the question view's bar, one row at a time as in the question lists; stopPlaying stops it.
        AudioProgressController.bindItem(item.audio, holder, MaxDurationSetter(item))
        bindDetail(holder, item)
        holder.setGone(R.id.iv_delete, editMode)
        holder.setGone(R.id.tv_change_ques, editMode)
        bindCheck(holder, item, R.id.iv_ques_check)
    }

    override fun convert(holder: BaseViewHolder, item: Question, payloads: List<Any>) {
        if ("show_detail" in payloads) bindDetail(holder, item)
        if ("select" in payloads) bindCheck(holder, item, R.id.iv_ques_check)
    }

    override fun convertHeader(holder: BaseViewHolder, item: Question, payloads: MutableList<Any>) {
        if ("select" in payloads) bindCheck(holder, item, R.id.iv_section_check)
    }

    /** The answer block, bound with what the question holds (the detail reply stores its auth and images there). */
    private fun bindDetail(holder: BaseViewHolder, item: Question) {
        val answer = holder.getView<CommonAnswerInfo>(R.id.answerInfo)
        CommonAnswerInfo.bindAnswerInfoWithDefaults(answer, item.auth, item.answerImg, item.parseImg, "", item.knowledges, true, null)
        holder.setGone(R.id.answerInfo, !item.isShowDetail)
        holder.setText(R.id.bt_show_detail, if (item.isShowDetail) "收起解析" else "查看解析")
    }

    private fun bindCheck(holder: BaseViewHolder, item: Question, checkId: Int) {
        val check = holder.getView<View>(checkId)
        check.visibility = if (editMode) View.VISIBLE else View.GONE
        check.isSelected = item.isSelected
        check.setOnClickListener {
            val pos = holder.bindingAdapterPosition - headerLayoutCount
            if (pos < 0) return@setOnClickListener
            val selected = !item.isSelected
            item.isSelected = selected
            notifyItemChanged(holder.bindingAdapterPosition, "select")
            // A section passes its state to the questions up to the next section.
            if (item.isSection) {
                var i = pos + 1
                while (i < data.size && !data[i].isSection) {
                    data[i].isSelected = selected
                    notifyItemChanged(i + headerLayoutCount, "select")
                    i++
                }
            }
        }
    }
}

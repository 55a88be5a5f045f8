package adapter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.homework.R
import com.callalio.homework.bean.OnlineHomeworkAnswerSheetBean
import viewmodel.CorrectViewModel

/**
 * The marking page's answer sheet: a header row per question type, then a row per question with
 * its mark. A question's tap picks it on the page (the page's CorrectViewModel), then
 * [itemClickListener] runs.
 */
class AnswerSheetAdapter : BaseQuickAdapter<OnlineHomeworkAnswerSheetBean, BaseViewHolder>(R.layout.item_online_homework_answer_sheet) {
    var itemClickListener: ((Int, OnlineHomeworkAnswerSheetBean) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            val item = data[position]
            if (!item.isHeader) {
                (context as? FragmentActivity)?.let { ViewModelProvider(it)[CorrectViewModel::class.java].selectQuestion.value = item.replyDetailId }
            }
            itemClickListener?.invoke(position, item)
        }
    }

    fun updateItems(items: List<OnlineHomeworkAnswerSheetBean>) = setList(items)

    override fun convert(holder: BaseViewHolder, item: OnlineHomeworkAnswerSheetBean) {
        holder.setText(R.id.tvAnswerSheetItem, if (item.isHeader) item.name else "${item.quesNumber} ${CORRECT_NAMES[item.correctResult] ?: ""}")
    }

    companion object {
        private val CORRECT_NAMES = mapOf("RIGHT" to "对", "HALF_RIGHT" to "半对", "WRONG" to "错")
    }
}

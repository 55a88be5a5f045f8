/*
 * Binds score rows whose three item types share one layout and differ only in which question
 * labels show. Each bind writes the item's score into et_score, then attaches a fresh
 * ScoreItemTextWatcher for that item. It keeps the watcher in the view's tag so the next bind can
 * detach it. Typing then updates the item and calls scoreChangeListener.
 */
package app.adapter2

import adapter.BaseMultiItemAdapter
import app.adapter2.NumberRangeInputFilter.DEFAULT_FILTER
import android.text.TextWatcher
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.ScoreItem
import com.callalio.main.R
import kotlinx.android.synthetic.main.score_structure_item_ques.view.*

class ScoreItemAdapter(
    data: MutableList<ScoreItem>,
    val scoreChangeListener: (ScoreItem) -> Unit
) : BaseMultiItemAdapter<ScoreItem, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.score_structure_item_ques)
        addItemType(2, R.layout.score_structure_item_ques)
        addItemType(3, R.layout.score_structure_item_ques)
    }

    override fun convert(holder: BaseViewHolder, item: ScoreItem) {
        with(holder.itemView) {
            // A recycled row still carries the watcher of the item it showed before
            (et_score.tag as? TextWatcher)?.let { et_score.removeTextChangedListener(it) }
            when (item.itemType) {
                1 -> {
                    // INVISIBLE rather than GONE, so the hidden label still takes up its space.
                    tv_index.visibility = View.INVISIBLE
                    tv_question_no.visibility = View.VISIBLE
                    tv_question_no.text = item.quesNo
                }
                2 -> {
                    tv_question_no.visibility = View.VISIBLE
                    tv_question_no.text = item.quesNo
                    tv_index.visibility = View.VISIBLE
                    // Shows the first child's number; a null or empty childQuesNo leaves the text
                    // null.
                    tv_index.text = item.childQuesNo?.firstOrNull()?.quesNo
                }
                3 -> {
                    tv_question_no.visibility = View.INVISIBLE
                    tv_index.visibility = View.VISIBLE
                    tv_index.text = item.quesNo
                }
            }
            // The text is set after the old watcher is removed and before the new one is added, so
            // binding fires no score change. A score of 0 or less shows an empty field rather than
            // "0".
            if (item.score > 0) {
                et_score.setText(item.score.toString())
                et_score.setSelection(et_score.text?.length ?: 0)
            } else {
                et_score.setText("")
            }
            et_score.filters = arrayOf(DEFAULT_FILTER)
            val watcher = ScoreItemTextWatcher(item, this@ScoreItemAdapter)
            et_score.addTextChangedListener(watcher)
            et_score.tag = watcher
        }
    }
}

/*
 * Shows a recognized answer sheet as a list of several row types. Type 0 is a section title, type
 * 1 nests a QuesAnswerAdapter for answer questions, and types 2 and 3 both nest the score table
 * built in bindQuesList. This adapter holds the edit state that the nested rows share: editMode
 * switches them between read-only and editable, and answers maps quesIndex to edited text. The
 * nested adapters and ScoreTextWatcher write into answers, and buildReviseRequests turns those
 * entries into revise requests. Nested adapters read editMode only when they bind, so after
 * setEditMode the list has to be refreshed for the change to show.
 */
package app.adapter

import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseMultiItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import adapter.ClickHandler
import ui.click.DispatchClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.igexin.hwp.R
import com.callalio.common.bean.ReviseRecognizeRequestBean
import com.callalio.homework.bean.SheetQuesList
import com.callalio.homework.bean.SheetRecoDetailBean
import java.util.ArrayList

class RecoDetailAdapter : BaseMultiItemAdapter<SheetRecoDetailBean, BaseViewHolder>(null) {

    companion object {
        // Collects the edited answers and scores that differ from the recognized ones
        @JvmStatic
        fun buildReviseRequests(adapter: RecoDetailAdapter): ArrayList<ReviseRecognizeRequestBean> {
            // For each edited entry, every section's quesList is scanned in order, and the first
            // question with that quesIndex is used.
            val requests = ArrayList<ReviseRecognizeRequestBean>()
            for ((quesIndex, answer) in adapter.answers) {
                var detailBean: SheetRecoDetailBean? = null
                var question: SheetQuesList? = null
                for (bean in adapter.data) {
                    question = bean.quesList?.find { it.quesIndex == quesIndex }
                    if (question != null) {
                        detailBean = bean
                        break
                    }
                }

                // An edited index that no section contains produces no request.
                detailBean ?: continue
                // In sections with isSelect 1 the entry is answer text. A request is made only
                // when it differs from the recognized result: "AB" against "AB" adds nothing,
                // while "AC" adds one request for that question's id.
                if (detailBean.isSelect == 1) {
                    if (question?.result == answer) continue
                    requests.add(ReviseRecognizeRequestBean(question!!.id, answer))
                    continue
                }

                // Otherwise the entry is a score compared as a float: gainScore 2.0 against "2.0"
                // adds nothing, but "3.0" adds a request. Text that is not a number makes toFloat
                // throw.
                val unchanged = question?.gainScore == answer.toFloat()
                if (!unchanged) requests.add(ReviseRecognizeRequestBean(question!!.id, answer))
            }
            return requests
        }
    }

    /**
     * Keyed by quesIndex. Select sections store answer text here and score sections store score
     * text. The map is filled by the nested watchers and emptied when edit mode is turned off.
     */
    @JvmField
    val answers = HashMap<String, String>()
    /**
     * Both nested adapters read this each time they bind, to choose between editable fields and
     * read-only ones.
     */
    @JvmField
    var editMode = false

    /** editMode, as the answer sheet page reads and ends it (setEditMode: ending it drops the edits). */
    var isEditMode: Boolean
        get() = editMode
        /**
         * The JVM setter of isEditMode would otherwise be named setEditMode(boolean), which
         * clashes with the setEditMode function below.
         */
        @JvmName("changeEditMode") set(value) = setEditMode(value)

    /** The edits made so far as revise requests (the companion's buildReviseRequests). */
    fun buildReviseRequests(): ArrayList<ReviseRecognizeRequestBean> = buildReviseRequests(this)

    init {
        // The type ids 0 to 3 must match the item types the SheetRecoDetailBean rows report; types
        // 2 and 3 share one table layout.
        addItemType(0, R.layout.item_reco_detail_title)
        addItemType(1, R.layout.item_reco_detail_answer)
        addItemType(2, R.layout.item_reco_detail_table)
        addItemType(3, R.layout.item_reco_detail_table)
    }

    override fun convert(holder: BaseViewHolder, item: SheetRecoDetailBean) {
        when (holder.itemViewType) {
            // The root view of the title layout must itself be a TextView, or this cast fails.
            0 -> (holder.itemView as TextView).text = item.quesType
            1 -> {
                val recyclerView = holder.getView<RecyclerView>(R.id.recyclerview)
                // Each bind builds a new layout manager and nested adapter, and passes this
                // adapter so the nested rows can read editMode and answers.
                recyclerView.layoutManager = LinearLayoutManager(context)
                val quesList = item.quesList
                recyclerView.adapter = QuesAnswerAdapter(this, quesList)
            }
            2 -> bindQuesList(holder, item)
            3 -> bindQuesList(holder, item)
        }
    }

    /**
     * Builds an anonymous nested adapter that shows each question's full score next to its gained
     * score, which can be edited in edit mode.
     */
    fun bindQuesList(holder: BaseViewHolder, item: SheetRecoDetailBean) {
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val quesList = item.quesList
        recyclerView.adapter = object : ItemAdapter<SheetQuesList, BaseViewHolder>(R.layout.item_ques_table3, quesList) {
            override fun convert(holder: BaseViewHolder, item: SheetQuesList) {
                holder.setVisible(R.id.divider, holder.layoutPosition == data.size - 1)
                holder.setText(R.id.ques_number, "${holder.layoutPosition + 1}")
                holder.setText(R.id.tv_score, "${item.score}分")
                holder.setText(R.id.gain_score, "${item.gainScore}分")

                val readonlyScore = holder.getView<TextView>(R.id.gain_score)
                val gainScore = holder.getView<EditText>(R.id.score)
                val scoreUp = holder.getView<View>(R.id.score_up)
                val scoreDown = holder.getView<View>(R.id.score_down)
                (gainScore.getTag(R.id.score) as? TextWatcher)?.let { gainScore.removeTextChangedListener(it) }
                // The stored edit wins; otherwise the recognized score is shown, for example 2.0
                // as "2.0".
                gainScore.setText(answers[item.quesIndex] ?: "${item.gainScore}")

                scoreUp.setOnClickListener(DispatchClickListener(gainScore, 18))
                scoreDown.setOnClickListener(ClickHandler(gainScore, item, 4))
                // The watcher is attached after setText, so binding a row does not count as an
                // edit.
                val scoreWatcher = ScoreTextWatcher(item, gainScore, holder, this@RecoDetailAdapter)
                gainScore.addTextChangedListener(scoreWatcher)
                gainScore.setTag(R.id.score, scoreWatcher)

                if (editMode) {
                    scoreDown.visibility = View.VISIBLE
                    scoreUp.visibility = View.VISIBLE
                    gainScore.visibility = View.VISIBLE
                    readonlyScore.visibility = View.GONE

                    val totalScore = item.score
                    // An empty or unparsable field counts as 0 and shows the wrong icon.
                    val gain = gainScore.text.toString().toFloatOrNull() ?: 0f
                    val statusRes = when {
                        gain == 0f -> R.drawable.wrong
                        gain != totalScore -> R.drawable.part_right
                        else -> R.drawable.correct
                    }
                    holder.setImageResource(R.id.score_status, statusRes)
                } else {
                    scoreDown.visibility = View.GONE
                    scoreUp.visibility = View.GONE
                    gainScore.visibility = View.GONE
                    readonlyScore.visibility = View.VISIBLE

                    // In read-only mode the icon comes from the recognized scores only, using the
                    // same thresholds as the edit branch.
                    val statusRes = when {
                        item.gainScore == 0f -> R.drawable.wrong
                        item.gainScore != item.score -> R.drawable.part_right
                        else -> R.drawable.correct
                    }
                    holder.setImageResource(R.id.score_status, statusRes)
                }
            }
        }
    }

    /** setEditMode, under the name the scan-detail edit tap calls. */
    fun setEditable(editable: Boolean) = setEditMode(editable)

    /**
     * Turning edit mode off discards every edit, so buildReviseRequests then returns an empty
     * list; turning it on keeps any existing entries.
     */
    fun setEditMode(editMode: Boolean) {
        if (!editMode) answers.clear()
        this.editMode = editMode
    }

    /** setEditMode as the answer sheet's save tap names it: false leaves show-all (edit) mode. */
    fun setShowAll(showAll: Boolean) = setEditMode(showAll)
}

/*
 * Lists question types, each row showing a numbered title, an editable question count and a nested
 * QuesListAdapter of that type's questions. A full bind swaps the row's count watcher, so typed
 * counts reach onQuesNumChanged with the row's current position. The nested adapter is built once
 * per row view and afterwards only refilled, and taps inside it come back through onTypeSelected
 * and onChildChanged.
 */
package app.adapter4

import android.text.InputFilter
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemAdapter
import app.format.ChineseNumber
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.callalio.common.bean.QuestionType

class QuesTypeAdapter(data: MutableList<QuestionType>) :
    ItemAdapter<QuestionType>(R.layout.item_ques_type, data) {
    fun setData(list: List<QuestionType>) = setList(list)


    var onTypeSelected: ((typeIndex: Int) -> Unit)? = null
    var onQuesNumChanged: ((typeIndex: Int, quesNum: Int) -> Unit)? = null
    var onChildChanged: ((typeIndex: Int, childIndex: Int, diffIndex: Int) -> Unit)? = null
    var onCheckChanged: ((position: Int, flag: Int) -> Unit)? = null

    /**
     * Read only when a row's nested QuesListAdapter is first created, so a later change does not
     * reach rows that already have one.
     */
    var dataMode: Int? = 1

    /** The question types, as QuesCountFunction reads a type's questions by position. */
    val quesGroups: List<QuestionType> get() = data

    /** The rows' child taps, set as one property (the paper settings page sets QuizClickListener). */
    var quizClickListener: OnItemChildClickListener?
        get() = getOnItemChildClickListener()
        set(value) = setOnItemChildClickListener(value)

    init {
        // Taps on these two views go to the child-click listener, the one quizClickListener sets.
        addChildClickViewIds(
            R.id.tv_select_all,
            R.id.tv_cancel_select_all
        )
    }

    override fun convert(holder: BaseViewHolder, item: QuestionType) {
        holder.itemView.apply {
            // Numbers from 1, not 0: the first row gets ChineseNumber.format(1) followed by 、.
            val top = ChineseNumber.format(holder.absoluteAdapterPosition + 1) + "、"
            findViewById<AppCompatTextView>(R.id.tv_ques_type_top).text = top + item.name
            (findViewById<AppCompatEditText>(R.id.et_num).getTag(R.id.et_num) as? TextWatcher)?.let {
                findViewById<AppCompatEditText>(R.id.et_num).removeTextChangedListener(it)
            }
            findViewById<AppCompatEditText>(R.id.et_num).setText((item.quesNum?:1).toString()) // 显示题目数量
            // Puts the cursor after the text, e.g. at 2 for a count of 12; a null quesNum shows 1.
            findViewById<AppCompatEditText>(R.id.et_num).setSelection((item.quesNum?:1).toString().length) // 设置文字之后需要重新设置光标位置
            // Only a fresh row view builds the nested adapter; its callbacks read
            // holder.absoluteAdapterPosition at tap time, so they follow the row when the view is
            // rebound.
            if (findViewById<RecyclerView>(R.id.rv).adapter == null) {
                findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context).apply {
                    this.orientation = LinearLayoutManager.VERTICAL
                }

                val quesListAdapter = QuesListAdapter(dataMode).apply {
                    positionProvider = AbsolutePositionProvider(holder)
                    categoryMapper = { position ->
                        val data = getItem(position) as QuestionType
                        data.quesList?.size ?: 0
                    }
                    // Passes the nested list's own index on as the type index.
                    onDiffClick = {
                        onTypeSelected?.invoke(it)
                    }
                    onChildClick ={ position, flag->
                        onChildChanged?.invoke(holder.absoluteAdapterPosition,position,flag)
                    }
                    onCategoryClick = {
                        onTypeSelected?.invoke(holder.absoluteAdapterPosition)
                    }
                    // Gives the question count of the type at a position in this outer list, 0
                    // when its quesList is null.
                    categoryMapper = { position->
                        this@QuesTypeAdapter.getItem(position).quesList?.size ?: 0
                    }
                }

                findViewById<RecyclerView>(R.id.rv).adapter = quesListAdapter

                quesListAdapter.setData(item.quesList)
            } else {
                (findViewById<RecyclerView>(R.id.rv).adapter as? QuesListAdapter)?.setData(item.quesList)
            }

            // 过滤输入
            findViewById<AppCompatEditText>(R.id.et_num).filters = arrayOf<InputFilter>(NumberInputFilter.INSTANCE)
            // Attached after the text and filters are set, so this bind's own setText calls do not
            // reach it.
            val numWatcher = QuesNumWatcher(holder,item,this,this@QuesTypeAdapter)
            findViewById<AppCompatEditText>(R.id.et_num).addTextChangedListener(numWatcher)
            findViewById<AppCompatEditText>(R.id.et_num).setTag(R.id.et_num, numWatcher)
        }
    }

    override fun convert(holder: BaseViewHolder, item: QuestionType, payloads: List<Any>) {
        // Only the first payload is checked; anything else falls back to a full bind.
        if (payloads.isNotEmpty() && payloads[0] == "update_ques_num") {
            (holder.getView<RecyclerView>(R.id.rv).adapter as? QuesListAdapter)?.setData(item.quesList)
            holder.getView<AppCompatTextView>(R.id.tv_ques_type_top).text = ChineseNumber.format(holder.absoluteAdapterPosition + 1) + "、" + item.name
            // The watcher from the last full bind is still attached here; it returns without a
            // callback when the text equals its type's quesNum.
            holder.getView<AppCompatEditText>(R.id.et_num).setText((item.quesNum?:1).toString()) // 显示题目数量
            holder.getView<AppCompatEditText>(R.id.et_num).setSelection((item.quesNum?:1).toString().length) // 设置文字之后需要重新设置光标位置
        } else {
            super.convert(holder, item, payloads)
        }
    }
}

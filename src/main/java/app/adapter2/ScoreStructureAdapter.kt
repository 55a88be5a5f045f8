/*
 * Binds one row per question type: a title, an EditText for the type's score and a nested list of
 * that type's score items. Each bind removes the text watcher left on the recycled EditText, fills
 * in the text and then attaches a fresh watcher tied to this item and to a new inner adapter. The
 * watcher is stored in the view tag so the next bind can remove it. Changes made in the inner list
 * are forwarded through onItemChanged.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.ScoreItem
import com.callalio.common.bean.ScoreStructure

/**
 * 题型级 Adapter：
 *   – 渲染题型行（题型号 + 题型名 + 单题分 EditText）
 */
class ScoreStructureAdapter(
    data: List<ScoreStructure>,
    val onStructureClick: (ScoreStructure) -> Unit,
    val onItemChanged  : (ScoreItem) -> Unit
) : ItemAdapter<ScoreStructure, BaseViewHolder>(R.layout.item_score_structure, data as MutableList<ScoreStructure>) {

    override fun convert(holder: BaseViewHolder, item: ScoreStructure) {

        val v = holder.itemView
        v.findViewById<AppCompatTextView>(R.id.tv_title)
            .text = item.quesTypeNo + item.name

        (v.findViewById<AppCompatEditText>(R.id.et_note).getTag(R.id.et_note) as? TextWatcher)?.let {
            v.findViewById<AppCompatEditText>(R.id.et_note).removeTextChangedListener(it)
        }
        // A note of zero or less shows an empty field. Any value shown puts the cursor at its end.
        if (item.note > 0) {
            v.findViewById<AppCompatEditText>(R.id.et_note)
                .setText(item.note.toString())
            v.findViewById<AppCompatEditText>(R.id.et_note)
                .setSelection(v.findViewById<AppCompatEditText>(R.id.et_note).text?.length ?: 0)
        } else {
            v.findViewById<AppCompatEditText>(R.id.et_note)
                .setText("")
        }

        v.findViewById<AppCompatEditText>(R.id.et_note).filters = arrayOf(NumberRangeInputFilter.ALT_FILTER)

        /* ---- 题目列表 ---- */
        val questionRecycler = v.findViewById<RecyclerView>(R.id.recyclerQuestion)
        // Each bind builds a new layout manager and a new inner adapter for the nested list.
        val questionRecyclerLayoutManager = LinearLayoutManager(holder.itemView.context)
        questionRecyclerLayoutManager.orientation = LinearLayoutManager.VERTICAL
        questionRecycler.layoutManager = questionRecyclerLayoutManager
        // 内层 题目列表——数据源
        val scoreItemAdapter: ScoreItemAdapter = ScoreItemAdapter(item.list) { updated ->
            onItemChanged(updated)
        }
        v.findViewById<RecyclerView>(R.id.recyclerQuestion).adapter = scoreItemAdapter

        /* ---- EditText 联动 ---- */
        val watcher = ScoreStructureTextWatcher(
            item,
            this,
            item,
            scoreItemAdapter
        )
        //  编辑题型分数时
        v.findViewById<AppCompatEditText>(R.id.et_note).addTextChangedListener(watcher)
        // The watcher is added only after the text is set, so filling the field does not trigger
        // it. The tag keeps it so the next bind can remove it.
        v.findViewById<AppCompatEditText>(R.id.et_note).setTag(R.id.et_note, watcher)
    }
}

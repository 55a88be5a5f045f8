package app.adapter4

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.QuestionType

/**
 * 更新试题数量
 */
class QuesNumWatcher(
    private val holder: BaseViewHolder,
    private val quesType: QuestionType,
    private val itemView:View,
    private val typeAdapter:QuesTypeAdapter
) : TextWatcher {

    /**
     * 文本改变之前
     * @param s 改变之前的完整字符串
     * @param start 字符串起始位置
     * @param count 改变的字符数量
     * @param after 替换后新文本的字符数量
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    /**
     * 文本改变
     * @param s 改变后的完整字符串
     * @param start 字符串起始位置
     * @param before 改变之前的字符数量
     * @param count 新增的字符数量
     */
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Nothing happens when the text is empty, the holder is unbound, the value equals the
        // stored count, or the value is above 100. A value below 1 resets the field to "1" and
        // reports 1.
        s?.apply {
            // 内容为空时不处理
            if (length == 0) return
            // 未绑定到列表时位置小于 0
            if (holder.absoluteAdapterPosition < 0) return
            var newNum = Integer.parseInt(s.toString())
            // A null count is treated as 1, matching the default the type adapter displays.
            val num = quesType.quesNum ?: 1
            if (newNum==num) return //值未改变
            if (newNum>100) return
            if (newNum<1) {
                // setText re-enters this watcher with "1". That nested call reports 1 as well,
                // unless the stored count is already 1.
                itemView.findViewById<AppCompatEditText>(R.id.et_num).setText(1.toString())
                itemView.findViewById<AppCompatEditText>(R.id.et_num).setSelection(1.toString().length)
                newNum = 1
            }

            // The position is read at change time, so the reported index follows the row's current
            // place in the list.
            typeAdapter.onQuesNumChanged?.invoke(holder.absoluteAdapterPosition,newNum)
        }
    }

    /**
     * 文本改变之后
     * @param s 改变后的完整字符串
     */
    override fun afterTextChanged(s: Editable?) {

    }
}

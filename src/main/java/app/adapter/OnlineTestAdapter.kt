/*
 * Fills each online test row with its date, name, bank name and wrong-over-total question count,
 * then picks the action label, status text and status color from the row's status string. The
 * paper_action view is registered as a child-click target, so taps on it reach whatever listener
 * is assigned through clickListener. The secondary constructor accepts an untyped list, so that
 * list must hold only OnlineTestListItemBean rows.
 */
package app.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.igexin.hwp.R
import com.callalio.homework.bean.OnlineTestListItemBean
import androidx.core.content.ContextCompat

/**
 * The list passed in must be a MutableList at runtime, because the cast to MutableList here is not
 * checked beforehand.
 */
class OnlineTestAdapter(data: List<OnlineTestListItemBean>) : ItemAdapter<OnlineTestListItemBean, BaseViewHolder>(R.layout.item_online_test, data as MutableList<OnlineTestListItemBean>) {

    /** The online test list's rows, which it keeps untyped. */
    @Suppress("UNCHECKED_CAST")
    constructor(data: ArrayList<Any>) : this(data as List<OnlineTestListItemBean>)

    /** The child-click listener under the name the online test list sets it by. */
    var clickListener: OnItemChildClickListener?
        get() = getOnItemChildClickListener()
        set(value) = setOnItemChildClickListener(value)

    init {
        // Taps on paper_action go to the child-click listener rather than the whole-row click.
        addChildClickViewIds(R.id.paper_action)
    }

    override fun convert(holder: BaseViewHolder, item: OnlineTestListItemBean) {
        val view = holder.itemView
        view.findViewById<AppCompatTextView>(R.id.paper_date).text = item.createTime
        view.findViewById<AppCompatTextView>(R.id.paper_name).text = item.name
        view.findViewById<AppCompatTextView>(R.id.paper_bank).text = item.bankName
        // For example, wrongNum 3 and quesNum 10 shows "3/10".
        view.findViewById<AppCompatTextView>(R.id.ques_number).text = "${item.wrongNum}/${item.quesNum}"

        // A status other than these three leaves paper_action and paper_status with whatever text
        // and color the recycled view last showed.
        when (item.status) {
            "REVIEWING" -> {
                // A row waiting for review offers answer confirmation and shows its status in red.
                view.findViewById<AppCompatTextView>(R.id.paper_action).text = "确认答案"
                view.findViewById<TextView>(R.id.paper_status).text = "未批改"
                view.findViewById<TextView>(R.id.paper_status).setTextColor(ContextCompat.getColor(view.context, R.color.red))
            }
            "COMPLETED" -> {
                // Only a completed row gets the green status color.
                view.findViewById<AppCompatTextView>(R.id.paper_action).text = "查看解析"
                view.findViewById<TextView>(R.id.paper_status).text = "已完成"
                view.findViewById<TextView>(R.id.paper_status).setTextColor(ContextCompat.getColor(view.context, R.color.green))
            }
            "WAIT_COMMIT" -> {
                view.findViewById<AppCompatTextView>(R.id.paper_action).text = "继续练习"
                view.findViewById<TextView>(R.id.paper_status).text = "未提交"
                view.findViewById<TextView>(R.id.paper_status).setTextColor(ContextCompat.getColor(view.context, R.color.red))
            }
        }
    }
}

package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.homework.R
import com.callalio.homework.bean.Reply

/**
 * An online homework's replies of one status: the student's name and number, and the score once
 * marked. [correctType] is the homework's marking type.
 */
class CorrectListAdapter(val correctType: Int) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_online_homework_reply) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val reply = item as Reply
        holder.setText(R.id.tvReplyStudent, "${reply.studentName} ${reply.studentNo}")
        holder.setText(R.id.tvReplyScore, if (reply.status == "COMPLETED") "${reply.gainScore}分" else "${reply.quesNum}题")
    }
}

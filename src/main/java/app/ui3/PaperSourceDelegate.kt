/*
 * Binds list rows for paper source items. A valid item shows its name in dark text and routes
 * clicks, while an invalid one gets a prefixed name in grey and no click listener.
 */
package app.ui3

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.click.ViewClickRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.Question

class PaperSourceDelegate(list: MutableList<Any>) :
    ItemAdapter<Any, BaseViewHolder>(R.layout.list_item_paper_source, list) {

    override fun convert(
        holder: BaseViewHolder,
        item: Any,
    ) {
        // Every list element must be a Question.PaperSourceBean, or this cast throws.
        val paperSourceBean = item as Question.PaperSourceBean
        holder.itemView.apply {
            if (paperSourceBean.isValid()) {
                findViewById<TextView>(R.id.title).text = paperSourceBean.name
                findViewById<TextView>(R.id.title).setTextColor(context.getColor(R.color.black_33))
                setOnClickListener(
                    ViewClickRouter(
                        paperSourceBean,
                        11
                    )
                )
            } else {
                findViewById<TextView>(R.id.title).text =
                    StringBuilder().append("（已下线）").append(paperSourceBean.name).toString()
                findViewById<TextView>(R.id.title).setTextColor(context.getColor(R.color.gray_9c))
                // Clearing the listener matters because holders are recycled and may still carry a
                // router from a valid item.
                setOnClickListener(null)
            }
        }
    }
}

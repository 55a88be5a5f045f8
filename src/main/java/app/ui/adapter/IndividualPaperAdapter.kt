/*
 * Lists paper names, coloring the selected one C1 and the others C5, and sends each tap on the row
 * container to ClickHandler with action code 1. The onPaperSelected callback is stored as a
 * mutable public field but is not called here.
 */
package app.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView
import adapter.ClickHandler
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.kt.IndividualPaperBean

class IndividualPaperAdapter(data: List<IndividualPaperBean>, @JvmField var onPaperSelected:(Int)->Unit):
    ItemAdapter<IndividualPaperBean, BaseViewHolder>(R.layout.item_individual_paper_name, data as MutableList<IndividualPaperBean>) {
    override fun convert(
        holder: BaseViewHolder,
        item: IndividualPaperBean
    ) {
        val bean = item
        val itemView  =holder.itemView
        // Both branches set a color, because a recycled row would otherwise keep the previous
        // selection's color.
        if (bean.selected) {
            itemView.findViewById<TextView>(R.id.tv_name)
                .setTextColor(itemView.resources.getColor(R.color.C1))
        } else {
            itemView.findViewById<TextView>(R.id.tv_name)
                .setTextColor(itemView.resources.getColor(R.color.C5))
        }
        itemView.findViewById<TextView>(R.id.tv_name).text = bean.name

        itemView.findViewById<LinearLayout>(R.id.ll_container).setOnClickListener(ClickHandler(this, bean, 1))

    }
}

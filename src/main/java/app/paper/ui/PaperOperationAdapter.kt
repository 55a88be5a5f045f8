/*
 * Adapter for the paper detail's operation menu: each cell shows an operation's icon and name, and
 * a tap goes to ActionClickListener with the item, its view, the activity, the sheet and code 1.
 */
package app.paper.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.homework.listeners.ActionClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.paper.activity.PaperDetailActivity
import com.callalio.paper.bean.PaperOperationContentBean

/**
 * A null list gives the adapter no data; otherwise it receives a mutable copy.
 */
class PaperOperationAdapter(
    list: List<PaperOperationContentBean>?,
    private val activity: PaperDetailActivity,
    private val dialog: BottomDialog
) : ItemAdapter<Any?, BaseViewHolder>(R.layout.item_detail_menu, list?.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Items are held as Any?, so each is cast back to PaperOperationContentBean.
        val menu = item as PaperOperationContentBean
        val itemView: View = helper.itemView
        (itemView.findViewById<View>(R.id.item_detail_menu_icon) as AppCompatImageView)
            .setImageResource(menu.operationIcon)
        (itemView.findViewById<View>(R.id.item_detail_menu_name) as TextView).text =
            menu.operationName
        // Set again on every bind so a recycled view acts for its current item.
        itemView.setOnClickListener(
            ActionClickListener(menu, itemView, activity, dialog, 1)
        )
    }
}

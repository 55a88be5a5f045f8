/*
 * Shows each account's value and name and routes taps on ll_choose to a ClickHandler holding this
 * adapter, the item and the number 8.
 */
package app.adapter2

import adapter.ItemAdapter
import app.ui.ClickHandler
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.UseAccountBean
import com.callalio.main.R
import kotlinx.android.synthetic.main.item_use_account.view.*

class UseAccountAdapter(
    data: MutableList<UseAccountBean>,
    val clickListener: (UseAccountBean) -> Unit
) : ItemAdapter<UseAccountBean>(R.layout.item_use_account, data) {
    override fun convert(helper: BaseViewHolder, item: UseAccountBean) {
        helper.itemView.apply {
            tv_value.text = item.value
            tv_name.text =item.name
            // A new handler is made on every bind, so a recycled row reports the item it now
            // shows.
            ll_choose.setOnClickListener(ClickHandler(this@UseAccountAdapter, item, 8))
        }
    }
}

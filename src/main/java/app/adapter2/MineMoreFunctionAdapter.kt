/*
 * Shows each entry as an icon, taken from the item's resource id, next to the function name.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.main.bean.MineMoreFunctionItem

class MineMoreFunctionAdapter(data: MutableList<MineMoreFunctionItem>) :
  ItemAdapter<MineMoreFunctionItem, BaseViewHolder>(R.layout.item_mine_more_function, data) {
  override fun convert(helper: BaseViewHolder, item: MineMoreFunctionItem) {
    helper.itemView.run {
      findViewById<AppCompatImageView>(R.id.iv_function_icon).setImageResource(item.functionIcon)
      findViewById<AppCompatTextView>(R.id.tv_function_name).text = item.functionName
    }
  }
}

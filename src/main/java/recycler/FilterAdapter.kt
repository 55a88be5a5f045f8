package recycler

import android.graphics.Color
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Filter tabs of the essay list: each tab shows its group name, or the chosen item's name once one
 * is chosen, highlighted while its popup is open. [columnType] is the essay column (20 or 21).
 */
class FilterAdapter(data: MutableList<FilterBean>) : BaseQuickAdapter<FilterBean, BaseViewHolder>(R.layout.p5_item_essay_filter, data) {
    var columnType = 20

    /** The tabs' item taps, as one property (the essay list sets it). */
    var clickListener: OnItemClickListener?
        get() = getOnItemClickListener()
        set(value) = setOnItemClickListener(value)

    override fun convert(holder: BaseViewHolder, item: FilterBean) {
        val chosen = item.items?.firstOrNull { it.isSelected && it.id != 0 }
        holder.setText(R.id.tv_filter_name, chosen?.name ?: item.name)
        holder.setTextColor(R.id.tv_filter_name, if (item.isSelected || chosen != null) Color.parseColor("#00B454") else Color.parseColor("#333333"))
    }
}

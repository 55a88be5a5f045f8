/*
 * Shows each elite tag's name in a single text view per row. The list passed in becomes the
 * adapter's data.
 */
package app.adapter4

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.EliteTag

class EliteTagAdapter2(list: ArrayList<EliteTag>) :
    ItemAdapter<EliteTag, BaseViewHolder>(R.layout.item_choice_type, list) {
    override fun convert(holder: BaseViewHolder, item: EliteTag) {
        holder.getView<TextView>(R.id.tv_choice).text = item.name
    }
}

/*
 * Binds each string to its row, which requires the root view of item_traits to be a TextView, or
 * the cast throws.
 */
package app.filter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter

class StringListAdapter(dataList: List<String>) :
    ItemAdapter<String, BaseViewHolder>(R.layout.item_traits, dataList as MutableList<String>) {
    override fun convert(holder: BaseViewHolder, item: String) {
        (holder.itemView as TextView).text = item
    }
}

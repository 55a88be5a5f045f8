/*
 * Binds each EliteTag's name into the et_tag text view of an item_elites_tag row; EliteAdapter
 * uses it to fill each item's horizontal tag strip.
 */
package app.adapter4

import adapter.ItemAdapter
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.EliteTag

class EliteTagAdapter(list: ArrayList<EliteTag>?) :
    ItemAdapter<Any>(R.layout.item_elites_tag, list as MutableList<Any>?) {
    override fun convert(holder: BaseViewHolder, o: Any) {
        val bean = o as EliteTag
        val view = holder.getView<TextView>(R.id.et_tag)
        view.text = bean.name
    }

}

/*
 * Shows each EliteTag of the given list as one item_elite_props row, writing only the tag's name
 * into tv_tag_name; the list itself is handed to the base adapter as its data.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.EliteTag
import java.util.ArrayList

class EliteTagAdapter(eliteTagList: ArrayList<EliteTag>) :
    ItemAdapter<EliteTag, BaseViewHolder>(R.layout.item_elite_props, eliteTagList) {
    override fun convert(helper: BaseViewHolder, item: EliteTag) {
        val eliteTag = item
        val tvName = helper.getView<TextView>(R.id.tv_tag_name)
        tvName.text = eliteTag.name
    }
}

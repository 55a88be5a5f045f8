/*
 * Shows tags as selectable chips, each showing the tag name. The selected flag switches a chip
 * between a blue and a grey background and text colour, and tapping a chip passes the tag to
 * onItemClick.
 */
package app.adapter3

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.kt.TagBean

/**
 * The cast to MutableList is not checked at runtime, because both types are the same Java List, so
 * any List passes it.
 */
class TagAdapter(list: List<TagBean>, val onItemClick: (TagBean)->Unit):ItemAdapter<TagBean, BaseViewHolder>(
    R.layout.item_edit_tag_layout,list as MutableList<TagBean>) {

    override fun convert(holder: BaseViewHolder, item: TagBean) {
        holder.itemView.apply {

            findViewById<TextView>(R.id.tag_name).text = item.name

            if(item.selected){
                findViewById<LinearLayout>(R.id.main).background = resources.getDrawable(R.drawable.shape_blue_tag)
                findViewById<TextView>(R.id.tag_name).setTextColor(resources.getColor(R.color.blue_225DFF))
            }else{
                findViewById<LinearLayout>(R.id.main).background = resources.getDrawable(R.drawable.shape_grey_tag)
                findViewById<TextView>(R.id.tag_name).setTextColor(resources.getColor(R.color.grey_A2A4AB))
            }
            findViewById<LinearLayout>(R.id.main).setOnClickListener {
                onItemClick.invoke(item)
            }
        }
    }
}

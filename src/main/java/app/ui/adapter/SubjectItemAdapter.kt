package app.ui.adapter

import adapter.ItemAdapter
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.SubjectsResponse
import compat.ResourceHelper

class SubjectItemAdapter(data: List<SubjectsResponse. SubjectsBean>, val onItemSelected: (SubjectsResponse.SubjectsBean) -> Unit) : ItemAdapter<SubjectsResponse. SubjectsBean, BaseViewHolder>(2131493345, data) {

    override fun convert(holder: BaseViewHolder, item: SubjectsResponse. SubjectsBean) {
        holder.itemView.apply {
            findViewById<TextView>(2131298404).text = item.name
            // Selected subjects get highlight text colour and background; unselected ones get only
            // the plain background.
            if (item.selected) {
                findViewById<TextView>(2131298404).setTextColor(ResourceHelper.ColorResolver.getColor(context, 2131099786))
                findViewById<TextView>(2131298404).background = ResourceHelper.DrawableFactory.getDrawable(context, 2131231128)
            } else {
                findViewById<TextView>(2131298404).background = ResourceHelper.DrawableFactory.getDrawable(context, 2131231129)
            }
            // The click reports the item only; no selected flag is changed here.
            findViewById<TextView>(2131298404).setOnClickListener {
                onItemSelected(item)
            }
        }
    }
}

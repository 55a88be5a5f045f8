/*
 * Renders each subject as a text item styled by its selected flag and passes the tapped subject to
 * onItemSelected. Selection state comes only from the data; nothing here changes it.
 */
package app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.SubjectsResponse
import androidx.core.content.ContextCompat

class SubjectItemAdapter(data: List<SubjectsResponse. SubjectsBean>, val onItemSelected: (SubjectsResponse.SubjectsBean) -> Unit) : ItemAdapter<SubjectsResponse. SubjectsBean, BaseViewHolder>(2131493345, data as MutableList<SubjectsResponse. SubjectsBean>) {

    override fun convert(holder: BaseViewHolder, item: SubjectsResponse. SubjectsBean) {
        holder.itemView.apply {
            findViewById<TextView>(2131298404).text = item.name
            // Selected subjects get highlight text colour and background; unselected ones get the
            // plain text colour and background.
            if (item.selected) {
                findViewById<TextView>(2131298404).setTextColor(ContextCompat.getColor(context, 2131099786))
                findViewById<TextView>(2131298404).background = ContextCompat.getDrawable(context, 2131231128)
            } else {
                findViewById<TextView>(2131298404).setTextColor(ContextCompat.getColor(context, 2131099766))
                findViewById<TextView>(2131298404).background = ContextCompat.getDrawable(context, 2131231129)
            }
            // The click reports the subject without touching selected, so the highlight changes
            // only after the caller updates the data and rebinds.
            findViewById<TextView>(2131298404).setOnClickListener {
                onItemSelected(item)
            }
        }
    }
}

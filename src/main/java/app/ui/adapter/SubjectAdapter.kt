/*
 * Shows one row per stage with its name and a nested three-column grid of that stage's subjects,
 * forwarding a tap on any subject to onSubjectSelected.
 */
package app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.SubjectsResponse
import com.callalio.common.view.WrapGridLayoutManager

class SubjectAdapter(data: List<SubjectsResponse>, val onSubjectSelected: (SubjectsResponse. SubjectsBean) -> Unit) :
    ItemAdapter<SubjectsResponse, BaseViewHolder>(2131493340, data as MutableList<SubjectsResponse>) {

    override fun convert(holder: BaseViewHolder, item: SubjectsResponse) {
        item.let {
            holder.itemView.apply {
                findViewById<TextView>(2131298366).text = it.stageName
                findViewById<RecyclerView>(2131298405).layoutManager =
                    WrapGridLayoutManager(context, 3)
                // A new inner adapter is built on every bind, so the grid always reflects this
                // item's subjects list.
                val subjectItemAdapter = SubjectItemAdapter(it.subjects) { subject ->
                    onSubjectSelected(subject)
                }
                findViewById<RecyclerView>(2131298405).adapter = subjectItemAdapter
                // Hides this view only on the last row; layoutPosition matches the data index
                // because this adapter adds no header.
                if (holder.layoutPosition == data.size - 1) {
                    findViewById<View>(2131298340).visibility = View.GONE
                } else {
                    findViewById<View>(2131298340).visibility = View.VISIBLE
                }
            }
        }
    }
}

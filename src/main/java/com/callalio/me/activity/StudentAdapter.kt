package com.callalio.me.activity

import adapter.ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.StudentBean
import com.callalio.me.R

class StudentAdapter(private val activity: ClassDetailActivity, list: List<StudentBean>?) : ItemAdapter(R.layout.item_student, list) {

    /**
     * Delete taps are reported through the adapter's child-click listener.
     */
    init {
        addChildClickViewId(R.id.students_delete)
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        val bean = item as StudentBean
        holder.setGone(R.id.students_delete, activity.isOnlyRead())

        // Rows are numbered from 1, so layout position 0 shows "1".
        holder.setText(R.id.students_index, "${holder.layoutPosition + 1}")
        holder.setText(R.id.students_name, bean.name)
        holder.setText(R.id.students_code, "学号：${bean.studentNo}")
    }
}

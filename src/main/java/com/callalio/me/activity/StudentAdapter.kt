/*
 * List adapter for ClassDetailActivity's students, showing each row's 1-based position, name and
 * student number. The delete button is registered as a child click view and is hidden whenever the
 * activity's isOnlyRead is set.
 */
package com.callalio.me.activity

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.StudentBean
import com.callalio.me.R

class StudentAdapter(private val activity: ClassDetailActivity, list: List<StudentBean>?) : ItemAdapter<Any?, BaseViewHolder>(R.layout.item_student, list as MutableList<Any?>?) {

    init {
        addChildClickViewId(R.id.students_delete)
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        val bean = item as StudentBean
        holder.setGone(R.id.students_delete, activity.isOnlyRead)

        // layoutPosition is 0-based, so the first row reads 1.
        holder.setText(R.id.students_index, "${holder.layoutPosition + 1}")
        holder.setText(R.id.students_name, bean.name)
        holder.setText(R.id.students_code, "学号：${bean.studentNo}")
    }

    /** addChildClickViewIds for one view, as the student list calls it. */
    private fun addChildClickViewId(id: Int) = addChildClickViewIds(id)
}

/*
 * Fills each student row with the name, a labelled student number and the class name from a
 * StudentBean.
 */
package com.callalio.homework.fragment

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.homework.R
import com.callalio.homework.bean.StudentBean
import kotlinx.android.synthetic.main.item_student_list.view.*

class StudentListAdapter(list: List<StudentBean>) :
    ItemAdapter<Any, BaseViewHolder>(R.layout.item_student_list, list as MutableList<Any>) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items are typed as Any, so any element other than a StudentBean throws
        // ClassCastException here.
        item as StudentBean
        holder.itemView.let {
            it.tvStudentName.text = item.name
            it.tvStudentIdentity.text = "学号：${item.studentNo}"
            it.tvClass.text = item.className
        }
    }
}

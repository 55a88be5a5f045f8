/*
 * Lists students by name and student number, each with a marker whose background shows whether
 * that student is selected. Taps on the marker go to MenuItemClickListener, along with the bean,
 * the row view and this adapter.
 */
package com.callalio.homework.activity

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.homework.R
import com.callalio.homework.bean.StudentBean
import java.util.ArrayList
import kotlinx.android.synthetic.main.item_student.view.*
import app.member.MenuItemClickListener

class MatchingStudentAdapter(private val activity: MatchingStudentActivity, list: ArrayList<StudentBean>?) :
    ItemAdapter<Any, BaseViewHolder>(R.layout.item_student, list as MutableList<Any>?) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        val bean = item as StudentBean
        val itemView = helper.itemView
        itemView.tvStudentName.text = bean.name
        itemView.tvStudentNo.text = "学号：${bean.studentNo}"
        // The background is set from bean.selected on every bind, so a recycled row never keeps
        // another student's look.
        if (bean.selected) itemView.ivCheckbox.background = itemView.resources.getDrawable(R.drawable.bg_student_selected)
        else itemView.ivCheckbox.background = itemView.resources.getDrawable(R.drawable.bg_student)
        itemView.ivCheckbox.setOnClickListener(MenuItemClickListener(activity, bean, itemView, this@MatchingStudentAdapter, 2))
    }
}

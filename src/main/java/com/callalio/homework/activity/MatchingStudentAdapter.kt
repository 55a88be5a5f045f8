package com.callalio.homework.activity

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.homework.R
import com.callalio.homework.bean.StudentBean
import java.util.ArrayList
import kotlinx.android.synthetic.main.item_student.view.*
import android.view.View

class MatchingStudentAdapter(private val activity: MatchingStudentActivity, list: ArrayList<StudentBean>?) :
    ItemAdapter<Any, BaseViewHolder>(R.layout.item_student, list as MutableList<Any>?) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        val bean = item as StudentBean
        val itemView = helper.itemView
        itemView.tvStudentName.text = bean.name
        itemView.tvStudentNo.text = "学号：${bean.studentNo}"
        // The background is set on every bind in both branches, so a recycled row never keeps
        // another student's selection look.
        if (bean.selected) itemView.ivCheckbox.background = itemView.resources.getDrawable(R.drawable.bg_student_selected)
        else itemView.ivCheckbox.background = itemView.resources.getDrawable(R.drawable.bg_student)
        // The tapped student becomes the only selection; its id is what the confirm dialog
        // (DispatchClickListener 15) submits, and Next stops looking greyed.
        itemView.ivCheckbox.setOnClickListener {
            activity.students.forEach { it.selected = false }
            bean.selected = true
            activity.studentName = bean.id.toString()
            activity.findViewById<View>(R.id.tvNext).background = null
            notifyDataSetChanged()
        }
    }
}

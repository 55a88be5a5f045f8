/*
 * Shows one row per AnalysisStudentGainRateBean: a gain-rate band chosen by levelType, the number
 * of students in it, and their names. The names are laid out with AutoWrapLayoutManager by the
 * nested StudentStatsAdapter. Each bind builds a new layout manager and a new nested adapter for
 * that row's students. It also switches between an empty layout and a non-empty layout.
 */
package app.adapter4

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.view.AutoWrapLayoutManager
import com.callalio.paper.bean.AnalysisStudentGainRateBean
import com.callalio.paper.bean.StudentStats

class StudentGainRateAdapter(list: List<AnalysisStudentGainRateBean>?) :
    ItemAdapter<Any, BaseViewHolder>(R.layout.item_student_gain, list as MutableList<Any>?) {
    override fun convert(holder: BaseViewHolder, o: Any) {
        val bean = o as AnalysisStudentGainRateBean
        val v = holder.itemView
        val flowLayoutManager = AutoWrapLayoutManager()
        // With auto-measure on, RecyclerView measures the nested list from its laid-out children,
        // so the row fits the wrapped names.
        flowLayoutManager.isAutoMeasureEnabled = true
        v.findViewById<RecyclerView>(R.id.rv_condition)
            .layoutManager = flowLayoutManager
        val studentStatsAdapter =
            StudentStatsAdapter(bean.students as MutableList<StudentStats>?)
        v.findViewById<RecyclerView>(R.id.rv_condition)
            .adapter = studentStatsAdapter
        // A null or empty students list shows ll_empty_student and hides ll_not_empty_student. Any
        // student reverses that.
        if (bean.students.isNullOrEmpty()) {
            v.findViewById<RelativeLayout>(R.id.ll_empty_student).visibility =
                View.VISIBLE
            v.findViewById<RelativeLayout>(R.id.ll_not_empty_student).visibility =
                View.GONE
        } else {
            v.findViewById<RelativeLayout>(R.id.ll_empty_student).visibility =
                View.GONE
            v.findViewById<RelativeLayout>(R.id.ll_not_empty_student).visibility =
                View.VISIBLE
        }
        // A null list counts as 0, e.g. three students show 3人.
        v.findViewById<TextView>(R.id.tv_people_number).text =
            (bean.students?.size ?: 0).toString() + "人"

        // levelType 1 to 4 picks a background and a range text, from 1 for 0-60% up to 4 for
        // 85-100%. Any other value changes neither the background nor the text.
        when (bean.levelType) {
            1 -> {
                v.findViewById<RelativeLayout>(R.id.ll_item_gain)
                    .background = v.resources.getDrawable(R.drawable.bg_student_rate1)
                v.findViewById<TextView>(R.id.tv_level_content).text = "0-60%"
            }
            2 -> {
                v.findViewById<RelativeLayout>(R.id.ll_item_gain)
                    .background = v.resources.getDrawable(R.drawable.bg_student_rate2)
                v.findViewById<TextView>(R.id.tv_level_content).text = "60-70%"
            }
            3 -> {
                v.findViewById<RelativeLayout>(R.id.ll_item_gain)
                    .background = v.resources.getDrawable(R.drawable.bg_student_rate3)
                v.findViewById<TextView>(R.id.tv_level_content).text = "70-85%"
            }
            4 -> {
                v.findViewById<RelativeLayout>(R.id.ll_item_gain)
                    .background = v.resources.getDrawable(R.drawable.bg_student_rate4)
                v.findViewById<TextView>(R.id.tv_level_content).text = "85-100%"
            }
        }

    }

    /**
     * Because this class is inner, each instance keeps a reference to the outer adapter. Each
     * student shows as name(gainRate%), e.g. name A with rate 75 gives A(75%).
     */
    inner class StudentStatsAdapter(list: MutableList<StudentStats>?) :
        ItemAdapter<Any, BaseViewHolder>(R.layout.item_student_gain_name, list as MutableList<Any>?) {
        override fun convert(holder: BaseViewHolder, o: Any) {
            val bean = o as StudentStats
            val tvStudent = holder.itemView.findViewById<TextView>(R.id.tv_student)
            tvStudent.text = bean.name + "(" + bean.gainRate + "%)"
        }
    }

}

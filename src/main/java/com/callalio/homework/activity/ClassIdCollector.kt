package com.callalio.homework.activity

import android.widget.TextView
import com.callalio.homework.R

// Joins the ids of the selected classes and enables publishing once any class is selected
class ClassIdCollector(private val activity: PublishHomeworkActivity) : () -> Unit {
    override fun invoke() {
        val sb = StringBuilder()
        activity.classBeans.forEach { bean ->
            if (bean.isSelected) {
                // Commas go only between selected ids. Classes 3 and 7 give "3,7".
                if (sb.isEmpty()) sb.append(bean.classId)
                else sb.append(",").append(bean.classId)
            }
        }
        // Publishing is enabled only while at least one class is selected.
        activity.findViewById<TextView>(R.id.tvCommit).isEnabled = sb.isNotEmpty()
        activity.currentKeyword = sb.toString()
    }
}

package app.paper.ui

import androidx.appcompat.widget.AppCompatTextView
import com.callalio.common.bean.kt.TimeConditionBean
import com.callalio.paper.R
import com.callalio.paper.activity.StudentAnalysisActivity
import com.callalio.paper.activity.loadObleDex

/**
 * Stores the chosen time condition on StudentAnalysisActivity, shows its name in the time label,
 * calls loadObleDex and closes the popup.
 */
class TimeFilterSelectCallback(private val activity: StudentAnalysisActivity) : (TimeConditionBean) -> Unit {
    override fun invoke(item: TimeConditionBean) {
        activity.timeCondition = item
        // An item whose value is null shows the fixed label 时间 instead of its own name.
        activity.findViewById<AppCompatTextView>(R.id.tv_time).text =
            if (activity.timeCondition?.value == null) "时间"
            else activity.timeCondition?.name
        StudentAnalysisActivity.loadObleDex(activity)
        activity.popupWindow?.dismiss()
    }

}

package app.paper.ui

import com.callalio.common.bean.kt.TimeConditionBean
import com.callalio.paper.activity.StudentAnalysisActivity

/**
 * Predicate true when a time bean's value equals the value of the activity's current
 * timeCondition; with none set, only a null value matches.
 */
class TimeConditionMatcher(private val activity: StudentAnalysisActivity) : (TimeConditionBean) -> Boolean {
    override fun invoke(dataBean: TimeConditionBean): Boolean {
        return activity.timeCondition?.value == dataBean.value
    }

}

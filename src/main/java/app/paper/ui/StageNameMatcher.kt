/*
 * Predicate that matches a stage bean whose name equals the name of the activity's current
 * stageCondition.
 */
package app.paper.ui

import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.paper.activity.StudentAnalysisActivity

class StageNameMatcher(private val activity: StudentAnalysisActivity) : (StageSubjectConditionBean) -> Boolean {
    override fun invoke(dataBean: StageSubjectConditionBean): Boolean {
        return dataBean.name == activity.stageCondition?.name
    }
}

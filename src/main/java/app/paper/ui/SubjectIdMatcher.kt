package app.paper.ui

import com.callalio.common.bean.kt.SubjectConditionBean
import com.callalio.paper.activity.StudentAnalysisActivity

/**
 * Predicate true when a subject bean's id equals the id of the activity's current
 * subjectCondition; with none set, only a null id matches.
 */
class SubjectIdMatcher(private val activity: StudentAnalysisActivity) : (SubjectConditionBean) -> Boolean {
    override fun invoke(dataBean: SubjectConditionBean): Boolean {
        return dataBean.id == activity.subjectCondition?.id
    }

}

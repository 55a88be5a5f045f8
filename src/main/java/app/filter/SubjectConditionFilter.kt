/*
 * Adapts the popup's subjectFilter into a standalone predicate over subject conditions.
 */
package app.filter

import com.callalio.common.bean.kt.SubjectConditionBean

internal class SubjectConditionFilter(private val owner: StageSubjectPopup) : (SubjectConditionBean) -> Boolean {
    override fun invoke(bean: SubjectConditionBean): Boolean = owner.subjectFilter(bean)
}

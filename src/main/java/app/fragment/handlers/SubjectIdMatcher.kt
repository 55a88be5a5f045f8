/*
 * Matches a subject option against the fragment's selected subject by comparing ids.
 */
package app.fragment.handlers

import com.callalio.common.bean.kt.SubjectConditionBean
import com.callalio.main.fragment.HomeworkFragment

@Suppress("UNCHECKED_CAST")
class SubjectIdMatcher(private val fragment: HomeworkFragment) : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        val subject = p1 as SubjectConditionBean
        // With no subject selected, the right side is null, so only a subject whose id is null
        // matches.
        return subject.id == fragment.selectedSubject?.id
    }
}

/*
 * Matches a stage option against the fragment's selected stage by comparing names.
 */
package app.fragment.handlers

import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.main.fragment.HomeworkFragment

@Suppress("UNCHECKED_CAST")
class StageNameMatcher(private val fragment: HomeworkFragment) : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        val stage = p1 as StageSubjectConditionBean
        // With no stage selected, the right side is null, so only a stage whose name is null
        // matches.
        return stage.name == fragment.selectedStage?.name
    }
}

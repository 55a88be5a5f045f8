package app.filter

import com.callalio.common.bean.kt.StageSubjectConditionBean

// Matches the selected stage by name; without a selection the stage filter decides.
internal class SubjectNameMatcher(private val owner: StageSubjectPopup) : (StageSubjectConditionBean) -> Boolean {
    /**
     * Name equality, not identity: any bean sharing the selected stage's name matches.
     */
    override fun invoke(bean: StageSubjectConditionBean): Boolean {
        val selected = owner.selectedStage
        return if (selected != null) selected.name == bean.name else owner.stageFilter(bean)
    }
}

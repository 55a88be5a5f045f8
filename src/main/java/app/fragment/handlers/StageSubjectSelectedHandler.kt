/*
 * Applies a stage and subject choice to HomeworkFragment's homework filter. eduId is updated on
 * every call. A stage change also resets the class filter to the classId -1 entry, relabels and
 * shows or hides the class view, marks only that entry selected, clears classList and saves the
 * class id. After a subject or stage change, the subject label is updated, homework reloads from
 * page 1 and the stage name and subject id are saved. The list state popup is dismissed in every
 * case.
 */
package app.fragment.handlers

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.util8.PrefsHelper
import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.common.bean.kt.SubjectConditionBean
import com.callalio.main.R
import com.callalio.main.fragment.HomeworkFragment

class StageSubjectSelectedHandler(private val fragment: HomeworkFragment) :
    Function2<StageSubjectConditionBean, SubjectConditionBean, Unit> {
    override fun invoke(stage: StageSubjectConditionBean, subject: SubjectConditionBean) {
        fragment.eduId = stage.eduId
        // This compares against the stage held before this call; with no stage yet, it compares
        // against null.
        val stageChanged = fragment.selectedStage?.eduId != stage.eduId
        if (stageChanged) {
            fragment.selectedStage = stage
            fragment.selectedClass =
                fragment.filterBean?.classCondition?.find { it.classId == -1 }
            (fragment.findCachedViewById(R.id.tv_sub_filter) as AppCompatTextView).text =
                if (fragment.selectedClass == null || fragment.selectedClass?.classId == -1) fragment.getString(
                    R.string.str_juniorhigh
                ) else fragment.selectedClass?.className
            (fragment.findCachedViewById(R.id.tv_sub_filter) as AppCompatTextView).visibility =
                if (fragment.selectedClass == null) View.GONE else View.VISIBLE
            fragment.keyword = "-1"
            fragment.filterBean?.classCondition?.forEach {
                it.isSelected = it.classId == -1
            }
            fragment.classList = null
            // If no class has id -1, the template stores the text "null".
            PrefsHelper.putString2("CLASS_ID_FILTER", "${fragment.selectedClass?.classId}")
        }
        // A subject or stage change reloads from page 1. A stage change also resets the class
        // filter.
        if (subject.id != fragment.selectedSubject?.id || stageChanged) {
            fragment.selectedSubject = subject
            (fragment.findCachedView(R.id.tv_filter_subject) as AppCompatTextView).text =
                stage.name + subject.name
            fragment.pageNumber = 1
            fragment.loadHomeworkList()
            PrefsHelper.putString2("STAGE_NAME_FILTER", stage.name)
            PrefsHelper.putString2("SUBJECT_ID_FILTER", subject.id)
        }
        fragment.listState?.dismiss()
    }
}

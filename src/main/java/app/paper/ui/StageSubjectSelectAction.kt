/*
 * Applies a stage and subject picked in StudentAnalysisActivity. A changed stage, compared by
 * eduId, resets the class selection to the first class of that stage and saves that class's id. A
 * changed stage or subject updates the subject label, calls loadObleDex, saves the level and
 * subject ids and posts an EmptyMarker event. The stage popup is dismissed in every case.
 */
package app.paper.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.event.EventBus
import app.login.model.EmptyMarker
import app.util8.PrefsHelper
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.common.bean.kt.SubjectConditionBean
import com.callalio.paper.R
import com.callalio.paper.activity.StudentAnalysisActivity

class StageSubjectSelectAction(private val activity: StudentAnalysisActivity) :
    (StageSubjectConditionBean, SubjectConditionBean) -> Unit {
    override fun invoke(stage: StageSubjectConditionBean, subject: SubjectConditionBean) {
        val eduId = stage.eduId
        // Picking the same stage again keeps the current class selection.
        val stageChanged = activity.stageCondition?.eduId != stage.eduId
        if (stageChanged) {
            var classList: MutableList<ClassBean>? = null
            activity.stageCondition = stage
            activity.homeworkFilter?.classCondition?.run {
                classList = this.filter { it.eduId == eduId }.toMutableList()
            }
            // With no classCondition list or no class of this stage, selectedClass becomes null
            // and the class label is hidden.
            activity.selectedClass = classList?.firstOrNull()
            activity.findViewById<AppCompatTextView>(R.id.tv_class).text =
                if (activity.selectedClass == null || activity.selectedClass?.classId == -1) activity.getString(R.string.all_class)
                else activity.selectedClass?.className

            activity.findViewById<AppCompatTextView>(R.id.tv_class).visibility =
                if (activity.selectedClass == null) View.GONE else View.VISIBLE
            // "-1" stands for all classes
            activity.placeholderText = "-1"
            // Only the entry with classId -1 is flagged as selected, whichever class selectedClass
            // holds.
            activity.homeworkFilter?.classCondition?.forEach {
                it.isSelected = (it.classId == -1)
            }
            // A null selectedClass is saved as the string "null", because toString on a null Int?
            // gives that.
            PrefsHelper.putString2(
                "ANALYSIS_CLASS_ID_FILTER",
                activity.selectedClass?.classId.toString()
            )
        }
        // A stage or subject change reloads the data.
        if (stageChanged || subject.id != activity.subjectCondition?.id) {
            activity.subjectCondition = subject
            activity.findViewById<AppCompatTextView>(R.id.tv_subject).text =
                stage.name + subject.name
            StudentAnalysisActivity.loadObleDex(activity)
            PrefsHelper.putInt2("WRONG_QUES_LEVEL_ID", eduId.toInt())
            PrefsHelper.putInt2("WRONG_QUES_SUBJECT_ID", subject.id.toInt())
            EventBus.getDefault().post(EmptyMarker())
        }
        activity.stagePopupWindow?.dismiss()
    }
}

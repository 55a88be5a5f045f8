/*
 * Applies a stage and subject picked in the filter to the online test screen. It first copies both
 * ids into studyLevelId and subjectId, and it records the stage only if that stage differs from
 * the current one. On a change it also updates the condition label, then it closes the status
 * filter if one exists.
 */
package app.homework.listeners

import androidx.appcompat.widget.AppCompatTextView
import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.common.bean.kt.SubjectConditionBean
import com.callalio.homework.R
import com.callalio.homework.activity.OnlineTestActivity

class StageSubjectSelectAction(val onlineTestActivity: OnlineTestActivity) : (StageSubjectConditionBean, SubjectConditionBean) -> Unit {
    override fun invoke(stageItem: StageSubjectConditionBean, subjectItem: SubjectConditionBean) {
        val stageBean = stageItem
        val subjectBean = subjectItem
        onlineTestActivity.studyLevelId = stageBean.eduId.toInt()
        onlineTestActivity.subjectId = subjectBean.id.toInt()
        // With no stage selected yet, null differs from any eduId, so the first pick always counts
        // as a change and also forces the reload below.
        val stageChanged = onlineTestActivity.selectedStage?.eduId != stageBean.eduId
        if (stageChanged) {
            onlineTestActivity.selectedStage = stageBean
        }
        // The reload happens when the stage or the subject id changes.
        if (stageChanged || subjectBean.id != onlineTestActivity.selectedSubject?.id) {
            onlineTestActivity.selectedSubject = subjectBean
            onlineTestActivity.findViewById<AppCompatTextView>(R.id.tv_subject_condition).text =
                stageBean.name + subjectBean.name
            // Paging restarts at 1, so the reload fetches the first page under the new filter.
            onlineTestActivity.pageIndex = 1
            onlineTestActivity.loadTestList()
        }
        if (onlineTestActivity.statusFilter != null) {
            onlineTestActivity.statusFilter?.dismiss()
        }
    }

}

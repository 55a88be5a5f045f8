/*
 * Handles the confirm callback of the stage/grade/subject picker. It sends a settings update to
 * the activity's view model, then stores the chosen subject and grade ids on the activity. The
 * display strings it receives are not used.
 */
package app.ui.listener

import android.annotation.SuppressLint
import com.callalio.common.bean.UseSettingListRequestBean
import com.callalio.common.dialog.SwitchStageGradeSubjectDialog.OnConfirmListener
import com.callalio.me.activity.MyUserInfoActivity

class StageGradeSwitchListener(private val activity: MyUserInfoActivity) : OnConfirmListener {
    @SuppressLint("SetTextI18n")
    override fun onConfirm(
        studyLevelId: Int,
        studyLevel: String,
        subjectId: Int,
        subject: String,
        gradeId: Int,
        grade: String
    ) {
        // Ids of zero or below become null. For example, subjectId 0 with gradeId 5 sends no
        // subject and grade 5, while stage is always sent as given.
        val nullableSubject = if (subjectId > 0) Integer.valueOf(subjectId) else null
        val nullableGrade = if (gradeId > 0) Integer.valueOf(gradeId) else null
        activity.viewModel.updateSettings(
            UseSettingListRequestBean(
                grade = nullableGrade,
                subject = nullableSubject,
                stage = Integer.valueOf(studyLevelId)
            )
        )
        //选择年级弹框确定后
        activity.updatedSubject = subjectId
        // The activity keeps the raw ids, including 0 or negatives, even when the request carried
        // null.
        activity.updatedGrade = gradeId
    }
}

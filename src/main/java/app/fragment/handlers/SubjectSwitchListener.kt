/*
 * Acts on a confirmed subject-switch choice. It posts an EmptyMarker on the default EventBus only
 * when studyLevelId differs from fragment.stageId.
 */
package app.fragment.handlers

import android.annotation.SuppressLint
import app.login.model.EmptyMarker
import com.callalio.common.dialog.SwitchSubjectDialog
import com.callalio.main.fragment.ZujuanFragment
import org.greenrobot.eventbus.EventBus

class SubjectSwitchListener(private val fragment: ZujuanFragment) :
    SwitchSubjectDialog.OnConfirmListener {
    @SuppressLint("SetTextI18n")
    override fun onConfirm(studyLevel: String, studyLevelId: Int, name: String) {
        if (fragment.stageId != studyLevelId) {
            EventBus.getDefault().post(EmptyMarker())
        }


    }
}

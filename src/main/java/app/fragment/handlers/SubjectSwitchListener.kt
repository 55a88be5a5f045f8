package app.fragment.handlers

import android.annotation.SuppressLint
import app.login.model.EmptyMarker
import com.callalio.common.dialog.SwitchSubjectDialog
import com.callalio.main.fragment.ZujuanFragment
import o0Oo0O00.o0O00O_2

class SubjectSwitchListener(private val fragment: ZujuanFragment) :
    SwitchSubjectDialog.OnConfirmListener {
    @SuppressLint("SetTextI18n")
    override fun onConfirm(studyLevel: String?, studyLevelId: Int, name: String?) {
        // Posts EmptyMarker only when the chosen id differs from the current one; choosing the
        // same one does nothing.
        if (fragment.stageId != studyLevelId) {
            o0O00O_2.OooO0O0().OooO0oO(EmptyMarker())
        }


    }
}

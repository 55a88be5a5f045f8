/*
 * Applies a subject chosen in the switch-subject dialog to the result view model, and ignores a
 * choice equal to the current subject. On a change, the subject id, study level and name are
 * written first. Then, only if a subject code was supplied, the loading flag is raised, results
 * are reloaded for that code and the basket question list is fetched in a coroutine.
 */
package paper.ui.photozujuan

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import app.login.model.EmptyMarker
import app.playback.CodeRegistry
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.dialog.SwitchSubjectDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SubjectSwitchListener(
    private val viewModel: CameraZujuanResultViewModel,
    private val subjectCode: String?
) : SwitchSubjectDialog.OnConfirmListener {

    @SuppressLint("SetTextI18n")
    override fun onConfirm(studyLevel: String, subjectId: Int, subjectName: String) {
        if (viewModel.currentSubjectId() != subjectId) {
            viewModel.subjectId.value = subjectId
            viewModel.studyLevel.value = studyLevel
            viewModel.subject.value = subjectName
            subjectCode?.let {
                viewModel.run {
                    getResultStatus().isLoading.value = true
                    loadQuesResult(subjectCode)
                    val body = NewQuestionBasketCenterBody(currentSubjectId(),"QUESTION_LIST", CodeRegistry.lastUpdateTime)
                    viewModelScope.launch(block = GetBasketQuesCoroutine(this, body))
                }
            }
            // Posted on every real subject change, even when no subject code was supplied.
            EventBus.getDefault().post(EmptyMarker())
        }
    }
}

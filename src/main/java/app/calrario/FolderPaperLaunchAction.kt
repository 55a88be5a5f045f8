/*
 * Builds a folder-paper body from the question ids and the view model's study level, with no title
 * or mapping. It then launches DeleteBatchCoroutine with that body in the view model's scope.
 */
package app.calrario

import androidx.lifecycle.viewModelScope
import com.callalio.paper.bean.UserBankFolderPaperBody
import kotlinx.coroutines.launch

class FolderPaperLaunchAction(
    private val viewModel: CalraRioViewModel,
    private val questionIds: List<Int>
) : () -> Unit {
    override fun invoke() {
        val body = UserBankFolderPaperBody(
            title = null,
            mapping = null,
            questionIds = questionIds,
            studyLevelId = viewModel.studyLevelIdValue
        )
        // Because the coroutine runs in viewModelScope, it is cancelled when the view model is
        // cleared.
        viewModel.viewModelScope.launch(block = DeleteBatchCoroutine(viewModel, body, questionIds))
    }
}

/*
 * Builds a batch request from the question ids, the selected ids and the view model's current
 * folder id, then launches it in viewModelScope, so it is cancelled when the view model is
 * cleared.
 */
package app.calrario

import androidx.lifecycle.viewModelScope
import com.callalio.paper.bean.UserBankFolderPaperBody
import kotlinx.coroutines.launch

class DeleteBatchAction(
    private val viewModel: CalraRioViewModel,
    private val quesIds: List<Int>,
    private val selectedIds: List<Int>
) : () -> Unit {

    override fun invoke() {
        val requestBody = UserBankFolderPaperBody(quesIds, selectedIds, null, viewModel.currentFolderId())
        viewModel.viewModelScope.launch(
            block = FolderPaperBatchCoroutine(viewModel, requestBody, quesIds, selectedIds)
        )
    }
}

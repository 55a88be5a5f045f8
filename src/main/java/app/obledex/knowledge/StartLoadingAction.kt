/*
 * Starts a knowledge refresh. It hides the soft keyboard if a controller exists, calls
 * setLoading(false) on the loading state, then launches obleDexKnowledgeRefreshCoroutine on the
 * scope.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource
import ui.LoadingState

class StartLoadingAction(
    private val composeView: SoftwareKeyboardController?,
    private val loadingState: LoadingState,
    private val scope: CoroutineScope,
    private val repository: FamousSchoolSource,
) : () -> Unit {
    override fun invoke() {
        // A null controller is skipped, so the refresh still starts where no keyboard controller
        // is available.
        composeView?.hide()
        loadingState.setLoading(false)
        scope.launch {
            obleDexKnowledgeRefreshCoroutine(repository)
        }
    }
}

/*
 * Turns a coroutine launch into a no-argument callback: each call starts
 * PaperInfoMainSuspendLambda in the held scope, given the sheet state.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.paperinfo

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchPaperInfoJob(
    private val scope: CoroutineScope,
    private val viewModel: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = PaperInfoMainSuspendLambda(viewModel))
    }
}

@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.paperinfo

import Oooo00o.o0OO0O0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchPaperInfoJob(
    private val scope: CoroutineScope,
    private val viewModel: o0OO0O0_2,
) : () -> Unit {
    override fun invoke() {
        // The returned Job is dropped; only cancelling scope stops this work.
        scope.launch(block = PaperInfoMainSuspendLambda(viewModel))
    }
}

/*
 * Wraps a launch as a no-argument function: each call starts a new LaunchFilterCoroutine with the
 * sheet state in the given scope, without waiting.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.entranceexam

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchFilterTask(
    val scope: CoroutineScope,
    val action: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            LaunchFilterCoroutine(action)
        }
    }
}

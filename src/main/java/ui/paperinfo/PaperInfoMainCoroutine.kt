/*
 * Suspend block that hides the given modal bottom sheet and suspends until the hide animation
 * ends.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.paperinfo

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class PaperInfoMainCoroutine(
    private val source: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.hide()
    }
}

/*
 * Suspending extension that only hides the given modal bottom sheet; the receiver scope is unused.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState

suspend fun CoroutineScope.loadObleDexKnowledge(
    source: ModalBottomSheetState
) {
    source.hide()
}

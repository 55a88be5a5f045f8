@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState

/**
 * Identical body to loadObleDexTraining. The receiver scope is unused.
 */
suspend fun CoroutineScope.refreshObleDexKnowledge(
    source: ModalBottomSheetState
) {
    source.show()
}

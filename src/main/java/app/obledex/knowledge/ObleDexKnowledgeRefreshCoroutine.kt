@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import androidx.compose.material.ModalBottomSheetState as o0OO0O0_2
import kotlinx.coroutines.CoroutineScope as o0000oo_2

/**
 * Identical body to loadObleDexTraining. The receiver scope is unused.
 */
suspend fun o0000oo_2.refreshObleDexKnowledge(
    source: o0OO0O0_2
) {
    source.OooO0o()
}

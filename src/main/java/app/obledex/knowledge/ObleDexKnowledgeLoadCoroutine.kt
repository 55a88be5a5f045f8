@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import Oooo00o.o0OO0O0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Delegates entirely to one call on source. The receiver scope is never used.
 */
suspend fun CoroutineScope.loadObleDexKnowledge(
    source: o0OO0O0_2
) {
    source.hide()
}

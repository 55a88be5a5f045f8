@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import Oooo00o.o0OO0O0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Identical body to loadObleDexTraining. The receiver scope is unused.
 */
suspend fun CoroutineScope.refreshObleDexKnowledge(
    source: o0OO0O0_2
) {
    source.show()
}

@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import Oooo00o.o0OO0O0_2
import o0OOo0o0.o0000oo_2

/**
 * Identical body to loadObleDexTraining. The receiver scope is unused.
 */
suspend fun o0000oo_2.refreshObleDexKnowledge(
    source: o0OO0O0_2
) {
    source.show()
}

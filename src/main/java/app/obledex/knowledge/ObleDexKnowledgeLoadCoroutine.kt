@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import Oooo00o.o0OO0O0_2
import o0OOo0o0.o0000oo_2

/**
 * Delegates entirely to one call on source. The receiver scope is never used.
 */
suspend fun o0000oo_2.loadObleDexKnowledge(
    source: o0OO0O0_2
) {
    source.hide()
}

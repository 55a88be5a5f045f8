@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.calrario

import androidx.compose.material.ModalBottomSheetState

/**
 * Predicate that rejects every ModalBottomSheetState, whatever the argument.
 */
object AlwaysFalseLambda : (ModalBottomSheetState) -> Boolean {
    override fun invoke(it: ModalBottomSheetState): Boolean = false
}

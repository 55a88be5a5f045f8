@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState

/**
 * Makes the same single call as refreshObleDexKnowledge. The receiver scope is unused.
 */
suspend fun CoroutineScope.loadObleDexTraining(
    source: ModalBottomSheetState
) {
    source.show()
}

/** The sheet's opening as a coroutine block: `launch(block = ObleDexTrainingLoadCoroutine(sheet))`. */
class ObleDexTrainingLoadCoroutine(private val source: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.loadObleDexTraining(source)
}

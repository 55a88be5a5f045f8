@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import Oooo00o.o0OO0O0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Makes the same single call as refreshObleDexKnowledge. The receiver scope is unused.
 */
suspend fun CoroutineScope.loadObleDexTraining(
    source: o0OO0O0_2
) {
    source.show()
}

/** The sheet's opening as a coroutine block: `launch(block = ObleDexTrainingLoadCoroutine(sheet))`. */
class ObleDexTrainingLoadCoroutine(private val source: o0OO0O0_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.loadObleDexTraining(source)
}

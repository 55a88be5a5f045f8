@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import Oooo00o.o0OO0O0_2
import o0OOo0o0.o0000oo_2

/**
 * Makes the same single call as refreshObleDexKnowledge. The receiver scope is unused.
 */
suspend fun o0000oo_2.loadObleDexTraining(
    source: o0OO0O0_2
) {
    source.show()
}

/** The sheet's opening as a coroutine block: `launch(block = ObleDexTrainingLoadCoroutine(sheet))`. */
class ObleDexTrainingLoadCoroutine(private val source: o0OO0O0_2) : suspend (o0000oo_2) -> Unit {
    override suspend fun invoke(scope: o0000oo_2) = scope.loadObleDexTraining(source)
}

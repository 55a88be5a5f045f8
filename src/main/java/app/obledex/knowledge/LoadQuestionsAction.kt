/*
 * Starts loadTraining on the repository in a new coroutine of the given scope. Each call launches
 * another coroutine, and cancelling the scope cancels pending loads.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource
import pipeline.loadTraining

class LoadQuestionsAction(
    private val scope: CoroutineScope,
    private val repository: FamousSchoolSource,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            repository.loadTraining()
        }
    }
}

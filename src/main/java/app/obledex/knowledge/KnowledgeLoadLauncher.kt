/*
 * Starts a knowledge load in the given coroutine scope each time it is invoked, returning without
 * waiting for it.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource
import pipeline.loadKnowledge

internal class KnowledgeLoadLauncher(
    private val scope: CoroutineScope,
    private val viewModel: FamousSchoolSource,
) : () -> Unit {
    override fun invoke() {
        scope.launch { viewModel.loadKnowledge() }
    }
}

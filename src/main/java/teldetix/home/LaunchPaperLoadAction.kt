/*
 * No-argument action that launches a coroutine in the given scope to call the repository's
 * loadFilter; invoke returns without waiting for it.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package teldetix.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource

class LaunchPaperLoadAction(
    private val scope: CoroutineScope,
    private val repository: FamousSchoolSource,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            loadPaperFirstCoroutine(repository)
        }
    }
}

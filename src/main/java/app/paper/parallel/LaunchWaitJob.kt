/*
 * A no-argument action that launches waiter.load() in the given scope on each call and returns
 * without waiting for it to finish.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.paper.parallel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource

internal class LaunchWaitJob(
    private val scope: CoroutineScope,
    private val waiter: FamousSchoolSource,
) : () -> Unit {
    override fun invoke() {
        scope.launch { waiter.load() }
    }
}

/*
 * Provides a no-argument action that starts a new coroutine in the given scope on every invoke,
 * calling SelectedTimeLoadCoroutine with the school source.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.filter2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource

class LaunchInScope2(
    private val scope: CoroutineScope,
    private val flow: FamousSchoolSource
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            SelectedTimeLoadCoroutine(flow)
        }
    }
}

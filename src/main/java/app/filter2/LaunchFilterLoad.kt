/*
 * Callback that launches a coroutine in the given scope to call hide on the source, so invoking it
 * returns before hide finishes.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.filter2

import pipeline.FamousSchoolSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchFilterLoad(
    private val scope: CoroutineScope,
    private val vm: FamousSchoolSource
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            vm.hide()
        }
    }

}

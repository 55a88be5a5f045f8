/*
 * Callback that launches QuesTypeLoadCoroutine in the given scope, so invoking it returns at once
 * while hide on the source runs later.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.filter2

import pipeline.FamousSchoolSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchQuesTypeLoad(
    private val scope: CoroutineScope,
    private val vm: FamousSchoolSource
) : Function0<Unit> {
    override fun  invoke() {
        scope.launch {
            QuesTypeLoadCoroutine(vm)
        }
    }

}

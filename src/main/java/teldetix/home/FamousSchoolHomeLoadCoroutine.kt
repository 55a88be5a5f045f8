@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package teldetix.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource

suspend fun FamousSchoolHomeLoadCoroutine(
    scope: CoroutineScope,
    expandIndex: MutableState<Int>,
    source: FamousSchoolSource
) {
    // Set before the loads are launched, so it changes even if they fail; nothing here waits for
    // them.
    expandIndex.value = 2
    // Both loads run one after the other in a separate coroutine
    scope.launch {
        source.fetchStages()
        source.fetchSchools()
    }
}

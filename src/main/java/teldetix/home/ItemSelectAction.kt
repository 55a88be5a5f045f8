/*
 * Click handler that ignores the given type and id. It launches a coroutine in the supplied scope
 * that calls the repository's loadPaper and then loadFilter.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package teldetix.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource

class ItemSelectAction(
    private val scope: CoroutineScope,
    private val repository: FamousSchoolSource,
) : (String, String) -> Unit {
    override fun invoke(
        type: String,
        id: String,
    ) {
        scope.launch {
            loadPaperSecondCoroutine(repository)
        }
    }
}

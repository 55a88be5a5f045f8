/*
 * Makes the same two calls as loadPaperSecondCoroutine in reverse order: loadFilter first, then
 * loadPaper.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package teldetix.home

import pipeline.FamousSchoolSource

internal suspend fun loadPaperThirdCoroutine(repository: FamousSchoolSource) {
    repository.loadFilter()
    repository.loadPaper()
}

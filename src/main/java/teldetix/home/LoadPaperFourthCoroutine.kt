/*
 * Suspends on the repository's loadFilter only, the same single call loadPaperFirstCoroutine
 * makes.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package teldetix.home

import pipeline.FamousSchoolSource

internal suspend fun loadPaperFourthCoroutine(repository: FamousSchoolSource) {
    repository.loadFilter()
}

/*
 * Called by LaunchPaperLoadAction; suspends until the repository's loadFilter call returns.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package teldetix.home

import pipeline.FamousSchoolSource

internal suspend fun loadPaperFirstCoroutine(repository: FamousSchoolSource) {
    repository.loadFilter()
}

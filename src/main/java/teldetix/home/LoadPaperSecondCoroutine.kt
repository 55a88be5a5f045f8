/*
 * Runs loadPaper then loadFilter in sequence, so the filter load starts only after loadPaper
 * returns.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package teldetix.home

import pipeline.FamousSchoolSource

internal suspend fun loadPaperSecondCoroutine(repository: FamousSchoolSource) {
    repository.loadPaper()
    repository.loadFilter()
}

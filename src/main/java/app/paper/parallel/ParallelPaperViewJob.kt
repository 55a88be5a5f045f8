/*
 * Suspends while the repository fetches all sources, then returns nothing from that call.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.paper.parallel

import pipeline.FamousSchoolSource

suspend fun parallelPaperViewJob(repository: FamousSchoolSource) {
    repository.getAllSourceList()
}

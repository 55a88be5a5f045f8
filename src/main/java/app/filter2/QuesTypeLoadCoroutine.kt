/*
 * Suspends until hide on the given source returns, and does nothing else.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.filter2

import pipeline.FamousSchoolSource

suspend fun QuesTypeLoadCoroutine(f: FamousSchoolSource): Unit = f.hide()

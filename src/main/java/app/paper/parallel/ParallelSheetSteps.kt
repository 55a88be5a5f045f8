@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.paper.parallel

import coroutines.CoroutineScope
import pipeline.FamousSchoolSource

/** The change sheet's steps as the parallel pieces name them: a replacement or a close hides it, 换一题 shows it. */
suspend fun FamousSchoolSource.load() = hide()

suspend fun FamousSchoolSource.getAllSourceList() = show()

/** The coroutine that opens the change sheet (the decompiled body's class, with its continuation). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ParallelPaperViewJob(sheet: FamousSchoolSource, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { parallelPaperViewJob(sheet) }

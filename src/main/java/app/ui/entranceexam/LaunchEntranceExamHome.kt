/*
 * A no-argument callback that starts a coroutine in the given scope to load the source on each
 * call.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.entranceexam

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource

internal class LaunchEntranceExamHome(private val scope: CoroutineScope,private val action: FamousSchoolSource) :
    Function0<Unit> {
    override fun invoke() {
        scope.launch {
            // load runs in the new coroutine, so invoke returns without waiting for it.
            action.load()
        }
    }
}

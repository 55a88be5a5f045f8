/*
 * Zero-argument callback that launches a new coroutine in the given scope on every invocation, so
 * a plain click handler can run the suspending entranceExamDelay with the stored view model and
 * index.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.entranceexam

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.QuestionBasketViewModel

class EntranceExamLaunchAction(
    private val scope: CoroutineScope,
    private val state: QuestionBasketViewModel,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            entranceExamDelay(state, index)
        }
    }
}

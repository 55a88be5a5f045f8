/*
 * A no-argument action that, each time it runs, launches BasketSyncCoroutine for the stored view
 * model and position in the given scope, without waiting for it.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.calrario

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.QuestionBasketViewModel

internal class LaunchBasketJob(
    private val scope: CoroutineScope,
    private val viewModel: QuestionBasketViewModel,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = BasketSyncCoroutine(viewModel, position))
    }
}

/*
 * Callback that starts a coroutine in the given scope. The coroutine switches the question basket
 * view model to the tab index set at construction.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package paper.ui.photozujuan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.QuestionBasketViewModel

class SearchRecordLaunchAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: QuestionBasketViewModel,
    private val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        // invoke returns at once, and the tab switch runs in the launched coroutine.
        coroutineScope.launch {
            SearchRecordViewCoroutine(viewModel,index)
        }
    }
}

/*
 * Suspend wrapper that switches the question basket view model to the given tab index.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package paper.ui.photozujuan

import logging.QuestionBasketViewModel

suspend fun SearchRecordViewCoroutine(
    viewModel: QuestionBasketViewModel,
    index: Int
) {
    viewModel.switchTab(index)
}

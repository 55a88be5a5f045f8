@file:OptIn(ExperimentalFoundationApi::class)

package paper.ui.photozujuan

import androidx.compose.foundation.ExperimentalFoundationApi
import logging.QuestionBasketViewModel

/** The records screen's tab pager under the names its tab pieces call: the page shown, and a move to a tab's page. */
fun QuestionBasketViewModel.selectedIndex() = currentPage

suspend fun QuestionBasketViewModel.switchTab(index: Int) = animateScrollToPage(index)

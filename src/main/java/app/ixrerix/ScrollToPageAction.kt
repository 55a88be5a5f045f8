package app.ixrerix

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click action that scrolls the pager to the given page.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun scrollToPage(
    scope: CoroutineScope,
    pagerState: PagerState,
    page: Int
): () -> Unit = {
    scope.launch { pagerState.animateScrollToPage(page) }
}

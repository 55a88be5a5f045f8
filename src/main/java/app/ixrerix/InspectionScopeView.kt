@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ixrerix

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/** Effect of the inspection scope page: moves [state] to the item at [index]. */
private class ScrollToIndexEffect(
    private val state: PagerState,
    private val index: Int,
) {
    /**
     * The scope argument is unused; the move runs in the caller's coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        state.scrollToPage(index)
    }
}

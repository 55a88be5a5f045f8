@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ixrerix

import OooOoo0.o00OO0O0_2
import kotlinx.coroutines.CoroutineScope

/** Effect of the inspection scope page: moves [state] to the item at [index]. */
private class ScrollToIndexEffect(
    private val state: o00OO0O0_2,
    private val index: Int,
) {
    /**
     * The scope argument is unused; the move runs in the caller's coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        state.scrollToPage(index)
    }
}

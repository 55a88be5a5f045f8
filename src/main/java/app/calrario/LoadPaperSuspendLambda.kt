/*
 * Animates a pager to a fixed page over 300 ms with fast-out-slow-in easing.
 */
package app.calrario

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
class LoadPaperSuspendLambda(private val pagerState: PagerState, private val page: Int) {
    /**
     * Suspends until the scroll animation ends, so it must run inside a coroutine.
     */
    suspend fun invoke() {
        pagerState.animateScrollToPage(page, animationSpec = tween(300, easing = FastOutSlowInEasing))
    }
}

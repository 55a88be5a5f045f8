/*
 * Suspending action that animates the given pager to page i, so it must run inside a coroutine.
 */
package teldetix.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
class PaperHomeRefresh(private val method:PagerState, private val i:Int){
    suspend operator fun invoke() {
        method.animateScrollToPage(i)
    }
}

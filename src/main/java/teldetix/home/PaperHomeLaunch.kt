/*
 * Serves as a click callback that starts a coroutine in the given scope and runs PaperHomeRefresh
 * there, because the animated pager scroll must suspend.
 */
package teldetix.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class PaperHomeLaunch(private val coroutineScope:CoroutineScope, private val method:PagerState, private val i:Int): () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            PaperHomeRefresh(method,i).invoke()
        }
    }

}

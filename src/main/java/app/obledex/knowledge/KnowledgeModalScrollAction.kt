/*
 * When invoked, it launches a coroutine in scope that animates listState to item index; invoke
 * returns before the scroll finishes.
 */
package app.obledex.knowledge

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KnowledgeModalScrollAction(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    val index: Int
): Function0<Unit> {
    override fun invoke() {
        scope.launch {
            listState.animateScrollToItem(index)
        }
    }
}

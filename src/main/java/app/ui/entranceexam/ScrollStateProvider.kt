/*
 * Supplies the list's current first visible item index each time the derived state recomputes.
 */
package app.ui.entranceexam

import functions.Function0
import jvm.Lambda
import lazy.LazyListState

class ScrollStateProvider(
    val scrollState: LazyListState
) : Lambda(0), Function0<Any?> {
    override fun invoke(): Any = scrollState.firstVisibleItemIndex
}

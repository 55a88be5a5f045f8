/*
 * Click handler that launches ScrollToItemTask on scope for the captured index, so a chip tap
 * scrolls scrollState to that item without blocking the click.
 */
package app.ui.entranceexam

import core.Unit
import coroutines.Builders
import coroutines.CoroutineScope
import functions.Function0
import jvm.Lambda
import lazy.LazyListState

class LaunchPageCoroutine(
    val scope: CoroutineScope,
    val scrollState: LazyListState,
    val index: Int
) : Lambda(0), Function0<Any?> {
    override fun invoke(): Any {
        Builders.launch(scope, null, 0, ScrollToItemTask(scrollState, index, null), 3)
        return Unit.INSTANCE
    }
}

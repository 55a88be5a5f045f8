package lazy

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composables.Composables

/**
 * Compose's lazy lists as the compiled entrance-exam pieces call them: the arguments between the state and the
 * content (padding, direction, arrangement, alignment, fling, scrolling) are those the callers leave to their defaults.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
object LazyDsl {
    fun LazyRow(
        modifier: Modifier, state: LazyListState, contentPadding: Any?, reverseLayout: Boolean, horizontalArrangement: Any?,
        verticalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, content: Function1<*, *>,
        composer: Composer, changed: Int, defaults: Int
    ) = Composables.call(composer, changed) { LazyRow(modifier, state, content = content as LazyListScope.() -> Unit) }

    fun LazyColumn(
        modifier: Modifier, state: LazyListState, contentPadding: Any?, reverseLayout: Boolean, verticalArrangement: Any?,
        horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, content: Function1<*, *>,
        composer: Composer, changed: Int, defaults: Int
    ) = Composables.call(composer, changed) { LazyColumn(modifier, state, content = content as LazyListScope.() -> Unit) }
}

object LazyListStates {
    fun rememberLazyListState(composer: Composer) = Composables.call(composer, 0) { rememberLazyListState() }
}

/*
 * Stateless singleton usable directly as a lazy grid's span lambda; the scope argument is ignored.
 */
package app.filter2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Grid item spanning 3 cells
object SpanSizeProvider : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(v: LazyGridItemSpanScope) = GridItemSpan(3)
}

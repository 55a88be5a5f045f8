package app.filter2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Lets the item span three grid columns.
internal object ItemPlaceholder : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * The scope is ignored, so the span is always 3 wherever the item falls.
     */
    override fun invoke(scope: LazyGridItemSpanScope) = GridItemSpan(3)
}

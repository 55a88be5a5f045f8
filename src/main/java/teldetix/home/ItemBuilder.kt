/*
 * Supplies a grid span lambda that makes every grid item it is applied to span three columns.
 */
package teldetix.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object ItemBuilder:Function1<LazyGridItemSpanScope,Any>{
    override fun invoke(p1: LazyGridItemSpanScope): Any {
        return GridItemSpan(3)
    }
}

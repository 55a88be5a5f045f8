/*
 * Draws one option of a filter inside a lazy list. The caller passes an index, and the matching
 * item is padded to full width and shown by FilterItemView, with a FilterItemSelectAction binding
 * the click callback to this filter and item.
 */
package app.filter2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.compose.FilterItemView
import androidx.compose.ui.unit.TextUnit
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.FilterItemBean

/**
 * Filter item list
 *
 * @property items
 * @property selectedId
 * @property columnCount
 * @property onItemClick
 * @property filter
 */
class FilterItemList(
    private val items: List<FilterItemBean>,
    private val selectedId: TextUnit,
    private val columnCount: Int,
    private val onItemClick: (String, String) -> Unit,
    private val filter: FilterBean
) {

    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // The caller's index must lie within items, or the lookup throws.
        val item = items[index]
        Box(modifier = Modifier.padding(dimensionResource(2131166002)).fillMaxWidth()) {
            FilterItemView(item, FilterItemSelectAction(onItemClick, filter, item), selectedId)
        }
    }
}

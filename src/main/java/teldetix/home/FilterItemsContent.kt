/*
 * Renders one filter item, picked by index, from inside a lazy list item scope. The item sits
 * centered in a full-width padded box. Its selection is wired to a FilterItemSelectAction built
 * from the view model, the item, the select callback and the filter.
 */
package teldetix.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.compose.FilterItemView
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.FilterItemBean

@Composable
fun LazyItemScope.FilterItemsContent(
    index: Int,
    items: List<FilterItemBean>,
    sourceId: TextUnit,
    stateHolder: TeldeTixHomeViewModel,
    onSelect: (String, String?) -> Unit,
    filter: FilterBean,
) {
    // The index is read straight from the list, so it must lie within items or this throws.
    val me = items[index]
    Box(
        modifier = Modifier.padding(dimensionResource(2131166002)).fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        FilterItemView(
            me,
            FilterItemSelectAction(stateHolder, me, onSelect, filter),
            sourceId,
        )
    }
}

/*
 * Draws one filter chip of a lazy row: index picks the item from items, and the chip gets a
 * FilterSelectAction built from onItemClick, that index and the item.
 */
package app.ui.entranceexam

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.FilterItemView
import com.callalio.common.bean.kt.FilterItemBean

class FilterItemContent(
    val items: List<FilterItemBean>,
    val onItemClick:(Int,FilterItemBean)->Unit
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within items, or the lookup throws.
        val item = items[index]
        Box(modifier = Modifier.padding(end = 7.5.dp)) {
            FilterItemView(
                item,
                FilterSelectAction(onItemClick, index, item)
            )
        }
    }

}

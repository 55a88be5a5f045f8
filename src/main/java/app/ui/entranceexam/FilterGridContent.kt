/*
 * Fills a lazy grid with one bordered, clickable text cell for each filter item. An instance is
 * passed wherever a LazyGridScope lambda is expected, and a click on a cell reports its index and
 * item to onItemContent.
 */
package app.ui.entranceexam

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.ComposerScope
import com.callalio.common.bean.kt.FilterItemBean

internal class FilterGridContent(
    val filters: List<FilterItemBean>,
    val onItemContent: (Int,FilterItemBean) -> Unit
) : Function1<LazyGridScope, Unit> {
    override fun invoke(it: LazyGridScope) {
        // filterName is the key for each item, and lazy grids need unique keys, so two filters
        // with the same name make the grid throw. Cells at indexes 0 to 3 use the alert color for
        // both border and text, and every later index uses secondary.
        it.items(filters.size, key = { index: Int -> filters[index].filterName }) { index: Int ->
            Box(Modifier.padding(4.dp).border(
                1.dp,
                color = if (index < 4) ComposerScope.LocalColorScheme.current.alert.default
                else ComposerScope.LocalColorScheme.current.secondary.default,
                RoundedCornerShape(4.dp)
            ).clip(RoundedCornerShape(4.dp)).clickable {
                // The index passed here is the cell's position in filters, so it changes if the
                // list is reordered.
                onItemContent(index,filters[index])
            }) {
                Text(
                    text = filters[index].filterName,
                    style = TextStyle(
                        color = if (index < 4) ComposerScope.LocalColorScheme.current.alert.default
                        else ComposerScope.LocalColorScheme.current.secondary.default, fontSize = 12.sp
                    ), modifier = Modifier.padding(
                        horizontal = 5.dp, vertical = 6.dp
                    )
                )
            }
        }
    }
}

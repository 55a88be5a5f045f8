/*
 * Renders one row of a lazy list of filter options. The item at the given index is picked from an
 * untyped list, colored by its selected flag, and made clickable through a FilterItemClickAction
 * that carries the view model, content slot, parent filter and the item itself.
 */
package app.filter2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.calrario.CalraRioViewModel
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.FilterItemBean

internal class FilterItemsBlock(
    private val filters: List<*>,
    private val onFilterSelect: CalraRioViewModel,
    private val contentSlot: Function3<*, *, *, *>,
    private val filter: FilterBean
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The list is untyped, so an element that is not a FilterItemBean throws
        // ClassCastException here.
        val filterItemBean = filters[index] as FilterItemBean

        // Selected and unselected items read two different color resources, so a change to the
        // selected flag shows up on the next recomposition.
        val textColor =
            if (filterItemBean.selected) {
                colorResource(2131099967)
            } else {
                colorResource(2131099792)
            }

        Text(
            text = filterItemBean.name,
            modifier = Modifier.fillMaxWidth()
                .clickable(
                    onClick = FilterItemClickAction(
                        onFilterSelect,
                        contentSlot,
                        filter,
                        filterItemBean
                    )
                )
                .padding(16.dp),
            color = textColor
        )
    }
}

/*
 * Returns a composable grid-cell lambda that ignores the index it is given and draws one padded,
 * full-width row holding a single FilterItem for the given IxreRixChooseBean. The item's click
 * handler comes from ChooseItemClick, bound to the view model and that bean.
 */
package app.ixrerix

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.paper.bean.IxreRixChooseBean
import filter.FilterItem

/**
 * Grid cell showing one selectable option as a filter chip.
 */
internal fun IxreRixChooseGridItem(
    viewModel: PaperSettingViewModel
): @Composable BoxScope.(Int, IxreRixChooseBean) -> Unit = { _, item ->
    Row(
        modifier = Modifier
            .padding(dimensionResource(id = 2131166002))
            .fillMaxWidth()
    ) {
        // The bean passes item.name twice, null as its third argument, and item.id; the selected
        // state is read from item.selected each time the cell composes.
        FilterItem(
            FilterItemBean(item.name, item.selected, null, item.id, item.name),
            ChooseItemClick(viewModel, item)
        )
    }
}

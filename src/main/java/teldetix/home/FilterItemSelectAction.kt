/*
 * Handles a tap on an area filter item by marking the filter pending, flagging whether the area
 * differs, storing the item and reporting filter and item ids.
 */
package teldetix.home

import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.FilterItemBean

internal class FilterItemSelectAction(
    private val viewModel: TeldeTixHomeViewModel,
    private val selectedItem: FilterItemBean,
    private val onChange: (id: String, value: String?) -> Unit,
    private val filter: FilterBean
) : () -> Unit {
    override fun invoke() {
        viewModel.filterPending.value = true
        // This must run before the selection is replaced, because it compares against the
        // previously selected item.
        viewModel.filterStatus.selectedAreaChange.value =
            viewModel.filterStatus.selectedArea.value?.id != selectedItem.id
        viewModel.filterStatus.selectedArea.value = selectedItem
        onChange(filter.id, selectedItem.id)
    }

}

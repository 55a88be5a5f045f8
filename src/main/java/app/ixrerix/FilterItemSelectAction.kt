/*
 * Stores a picked filter item in the view model's state, keeping both the item and its name.
 */
package app.ixrerix

import com.callalio.common.bean.kt.FilterItemBean

class FilterItemSelectAction(
    val viewModel: PaperSettingViewModel
) : (FilterItemBean) -> Unit {
    override fun invoke(item: FilterItemBean) {
        viewModel.state.selectedFilter.value = item
        viewModel.state.selectedFilterName.value = item.name
    }
}

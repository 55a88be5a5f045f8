/*
 * A callback that opens a bottom dialog listing state.filterItems with the current selection,
 * passing a FilterItemSelectAction bound to this view model.
 */
package app.ixrerix

import app.dialog2.FilterDialogBinder
import com.kongzue.dialogx.dialogs.BottomDialog

/**
 * 显示范围筛选对话框。
 */
class ShowFilterDialog(
    private val viewModel: PaperSettingViewModel
) : () -> Unit {
    override fun invoke() {
        val current = viewModel.state.selectedFilterItem.value
        val items = viewModel.state.filterItems
        val action = FilterItemSelectAction(viewModel)
        BottomDialog.show(FilterDialogBinder(items, current, action))
    }
}

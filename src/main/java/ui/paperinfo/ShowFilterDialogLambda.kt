/*
 * Reads the selected filter and the filter options from the task list state and shows them in a
 * bottom dialog that reports selections through FilterItemSelectLambda.
 */
package ui.paperinfo

import app.dialog2.FilterDialogBinder
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.kt.FilterItemBean

class ShowFilterDialogLambda(val viewModel: TaskListViewModel) : () -> Unit {

    override fun invoke() {
        val selectItem: FilterItemBean? = viewModel.state.selected.value
        val filers: List<FilterItemBean> = viewModel.state.filterItems
        BottomDialog.show(FilterDialogBinder(filers, selectItem, FilterItemSelectLambda(viewModel)))
    }
}

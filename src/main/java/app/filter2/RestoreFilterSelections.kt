/*
 * Rebuilds the selected time and question type from the stored filter lists, then reloads
 * statistics and data. A coroutine calling hide on the source is launched first but does not hold
 * up the rest.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.filter2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource

class RestoreFilterSelections(
    private val scope: CoroutineScope,
    private val viewModel: WrongQuesViewModel,
    private val vm: FamousSchoolSource
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            SelectedTimeLoadCoroutine(vm)
        }
        viewModel.filterStatus.moreFilterList.forEach {
            // Only the more-filter group with id 203 sets the time; with several items selected
            // the last in list order is kept, and with none the old value stays.
            if (it.id == "203") {
                it.items.forEach { filter ->
                    if (filter.selected) {
                        viewModel.filterStatus.selectedTime.value = filter
                    }
                }
            }
        }
        // A selected child is written after its parent, so the child wins; no list, no type.
        viewModel.filterStatus.quesTypeList.firstOrNull()?.items?.forEach {
            if (it.selected) {
                viewModel.filterStatus.selectedQuesType.value = it
            }
            it.children?.forEach { ni ->
                if (ni.selected) {
                    viewModel.filterStatus.selectedQuesType.value = ni
                }
            }
        }
        viewModel.loadStatistics()
        viewModel.reload()
    }

}

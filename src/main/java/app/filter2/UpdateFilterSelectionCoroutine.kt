/*
 * After the sheet is closed while levelState is 2, this re-syncs the filter chips with the view
 * model's choices. It clears the subject state, marks the question types that match the selected
 * question type, and marks the items of filter "203" that match the selected time.
 */
package app.filter2

import androidx.compose.runtime.MutableState
import com.callalio.common.bean.kt.FilterBean
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
private fun updateFilterSelection(
    filterController: ModalBottomSheetState,
    viewModel: WrongQuesViewModel,
    levelState: MutableState<Int>,
    subjectState: MutableState<Int>
) {
    if (levelState.value == 2 && filterController.currentValue == ModalBottomSheetValue.Hidden) {
        // 需要重置筛选项
        // 重置年级学科筛选项
        subjectState.value = -1

        // 重置题型难度筛选项
        val qTypeList = ArrayList<FilterBean>().apply {
            addAll(viewModel.filterStatus.quesTypeList)
        }
        // Only the first question-type group is re-marked, so quesTypeList must be non-empty. A
        // parent is selected if its own id or any child's id matches.
        qTypeList[0].items.forEach { item ->
            item.selected = item.id == viewModel.filterStatus.selectedQuesType.value?.id
            item.children?.forEach { child ->
                child.selected = child.id == viewModel.filterStatus.selectedQuesType.value?.id
                if (child.selected) {
                    item.selected = true
                }
            }
        }
        // The copy holds the same bean objects, so the flags are already set. This step swaps the
        // list's contents for those same items.
        viewModel.filterStatus.quesTypeList.apply {
            clear(); addAll(qTypeList)
        }

        // 更新错题时间间隔
        val moreList = ArrayList<FilterBean>().apply { addAll(viewModel.filterStatus.moreFilterList) }
        moreList.forEach { b ->
            if (b.id == "203") {
                b.items.forEach { i ->
                    i.selected = viewModel.filterStatus.selectedTime.value?.id == i.id
                }
            }
        }
        viewModel.filterStatus.moreFilterList.apply {
            clear(); addAll(moreList)
        }
    }
}

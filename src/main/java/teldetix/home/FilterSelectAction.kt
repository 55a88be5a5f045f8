/*
 * Applies one filter choice, keyed by a filter type and an item id, to the selection flags in
 * viewModel.schoolFilterStatus. Area, subject and stage picks mark beans in place and then refill
 * their list with the same beans. Type-group picks and picks in the generic filters also publish
 * the chosen item to a selected-value state and call reloadPage with filterIndex. Afterwards the
 * expanded panel is collapsed, except after stage and subject picks.
 */
package teldetix.home

import androidx.compose.runtime.MutableState
import com.callalio.common.bean.StageBean
import com.callalio.common.bean.kt.FamousFilterStatus
import com.callalio.common.bean.kt.FilterBean

internal class FilterSelectAction(
    private val viewModel: TeldeTixHomeViewModel2,
    private val filterIndex: Int,
    private val expandIndex: MutableState<Int>
) : (String, String) -> Unit {

    /**
     * type picks the branch; any value other than the four named keys is treated as the id of an
     * entry in normalFilterList.
     */
    override fun invoke(type: String, id: String) {
        var isSelect = false
        when (type) {
            "area_id" -> {
                val newArray = mutableListOf<FilterBean>()
                newArray.addAll(viewModel.schoolFilterStatus.areaList)
                for (filterBean in newArray) {
                    // An id that matches no area leaves every area unselected.
                    filterBean.selected = filterBean.id == id
                }
                viewModel.schoolFilterStatus.areaList.clear()
                viewModel.schoolFilterStatus.areaList.addAll(newArray)
            }

            "subject_id" -> {
                val newArray = mutableListOf<StageBean>()
                newArray.addAll(viewModel.schoolFilterStatus.subjectsList)
                // Only the subjects of the first selected stage change; with no stage selected,
                // nothing is marked but the list is still refilled.
                val stageBean = newArray.firstOrNull { it.selected }
                stageBean?.subjects?.let { subjectList ->
                    subjectList.forEach {
                        it.selected = it.id == id
                    }
                }
                viewModel.schoolFilterStatus.subjectsList.clear()
                viewModel.schoolFilterStatus.subjectsList.addAll(newArray)
            }

            "stage_id" -> {
                val newArray = mutableListOf<StageBean>()
                newArray.addAll(viewModel.schoolFilterStatus.subjectsList)
                newArray.forEach { stageBean ->
                    isSelect = stageBean.selected
                    stageBean.selected = stageBean.stageId == id
                    if (stageBean.selected && !isSelect) {
                        stageBean.subjects?.forEach {
                            it.selected = false
                        }
                        // Hidden subjects are removed from the stage's own list, not just skipped,
                        // and then the first remaining subject becomes the default pick.
                        stageBean.subjects?.removeIf { !it.showSubject }
                        stageBean.subjects?.firstOrNull()?.selected = true
                    }
                }
                viewModel.schoolFilterStatus.subjectsList.clear()
                viewModel.schoolFilterStatus.subjectsList.addAll(newArray)
            }

            "type_group_id" -> {
                val newArray = mutableListOf<FilterBean>()
                newArray.addAll(viewModel.schoolFilterStatus.typeGroupList)
                // Only the first group's items are searched, so typeGroupList must not be empty or
                // this throws IndexOutOfBoundsException.
                val itemBeanList = newArray[0].items
                for (filterItemBean in itemBeanList) {
                    filterItemBean.selected = filterItemBean.id == id
                    if (filterItemBean.selected) {
                        // If no item matches id, selectedTypeGroup keeps its earlier value, yet
                        // the page is still reloaded.
                        viewModel.schoolFilterStatus.selectedTypeGroup.value = filterItemBean
                    }
                }
                viewModel.schoolFilterStatus.typeGroupList.clear()
                viewModel.schoolFilterStatus.typeGroupList.addAll(newArray)
                viewModel.reloadPage(filterIndex)
            }

            else -> {
                val filterBean = viewModel.schoolFilterStatus.normalFilterList.firstOrNull { it.id == type }
                val index = viewModel.schoolFilterStatus.normalFilterList.indexOf(filterBean)
                val itemBeanList = filterBean?.items
                val selectBeam = itemBeanList?.firstOrNull { it.selected }
                // Selecting the item that is already selected does nothing here, with no reload
                // and no relabel; an unknown filter type is ignored the same way.
                if (filterBean != null && itemBeanList != null && selectBeam?.id != id) {
                    val oldSelect = itemBeanList.indexOf(selectBeam)
                    if (oldSelect >= 0) {
                        itemBeanList[oldSelect].selected = false
                    }
                    val newSelectBeam = filterBean.items.firstOrNull { it.id == id }
                    val newSelectIndex = filterBean.items.indexOf(newSelectBeam)
                    if (newSelectIndex > -1) {
                        itemBeanList[newSelectIndex].selected = true
                    }
                    // Filter ids "1", "5", "6" and "8" also mirror the new item into selectedTime,
                    // selectedOrderBy, selectedGrade and selectedTypeGroup.
                    if (filterBean.id == "1") {
                        viewModel.schoolFilterStatus.selectedTime.value = filterBean.items[newSelectIndex]
                    }
                    if (filterBean.id == "5") {
                        viewModel.schoolFilterStatus.selectedOrderBy.value = filterBean.items[newSelectIndex]
                    }
                    if (filterBean.id == "6") {
                        viewModel.schoolFilterStatus.selectedGrade.value = filterBean.items[newSelectIndex]
                    }
                    if (filterBean.id == "8") {
                        viewModel.schoolFilterStatus.selectedTypeGroup.value = filterBean.items[newSelectIndex]
                    }
                    // The filter's label becomes the selected item's placeholder. For example,
                    // choosing an item whose placeholder is "Newest" renames the filter to
                    // "Newest". Without a selected item or placeholder, the old name stays.
                    val itemName = filterBean.items.firstOrNull { it.selected }?.placeholder ?: filterBean.name
                    filterBean.name = itemName
                    // This also collapses the view model's own expand index, separate from the
                    // expandIndex passed in.
                    viewModel.filterStatusState.value.filterExpandIndex.value = -1
                    // Replace the entry with a copy carrying a new update flag so observers pick up the change
                    viewModel.schoolFilterStatus.normalFilterList[index] =
                        viewModel.schoolFilterStatus.normalFilterList[index].copy(
                            updateFlag = viewModel.schoolFilterStatus.normalFilterList[index].updateFlag + 1
                        )
                    viewModel.reloadPage(filterIndex)
                }
            }
        }
        // Every other type collapses the panel, even when the pick changed nothing.
        if (type != "stage_id" && type != "subject_id") {
            expandIndex.value = -1
        }
    }
}

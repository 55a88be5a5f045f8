/*
 * Applies or resets the filter panel: true clears every item selection in both filter lists except
 * group "201"'s first item; false copies current selections into filterStatus, saves stage and
 * subject ids and reloads view-model data.
 */
package app.filter2

import app.util8.PrefsHelper

class FilterToggleHandler(
    private val viewModel: WrongQuesViewModel
) : (Boolean) -> Unit {
    override fun invoke(isGrade: Boolean) {
        val filterStatus = viewModel.filterStatus
        if (isGrade) {
            // The copies are shallow, so item flags change on the same beans; the lists are then
            // refilled by clear and addAll.
            val copyNormal = ArrayList(filterStatus.normalFilterList)
            val copyMore = ArrayList(filterStatus.moreFilterList)
            for (bean in copyNormal) {
                bean.items.forEach { item -> item.selected = false }
                if (bean.id == "201") {
                    // Assumes group "201" has at least one item; its first item becomes the
                    // default.
                    bean.items[0].selected = true
                }
            }
            for (bean in copyMore) {
                bean.items.forEach { item -> item.selected = false }
            }
            filterStatus.normalFilterList.clear()
            filterStatus.normalFilterList.addAll(copyNormal)
            filterStatus.moreFilterList.clear()
            filterStatus.moreFilterList.addAll(copyMore)
        } else {
            val gradeBean = filterStatus.normalFilterList.find { it.id == "201" }

            filterStatus.selectedClass.value = gradeBean?.items?.find { it.selected }
            // 学段
            filterStatus.selectedStage.value = filterStatus.subjectsList.find { it.selected }
            // 科目
            filterStatus.selectedSubject.value = filterStatus.selectedStage.value?.subjects?.find { it.selected }
            filterStatus.filterExpandIndex.value = -1
            if (gradeBean != null) {
                val selectedItem = gradeBean.items?.find { it.selected }
                // The group shows the selected item's placeholder, or keeps its name when none is
                // selected.
                gradeBean.name = selectedItem?.placeholder ?: gradeBean.name
            }
            // Missing selections become -1, e.g. stageId "3" stores 3; toInt throws on non-numeric
            // ids.
            val stageId = filterStatus.selectedStage.value?.stageId?.toInt() ?: -1
            PrefsHelper.putInt2("WRONG_QUES_LEVEL_ID", stageId)
            val subjectId = filterStatus.selectedSubject.value?.id?.toInt() ?: -1
            PrefsHelper.putInt2("WRONG_QUES_SUBJECT_ID", subjectId)
            // A changed subject refetches filter, textbook versions and basket; an unchanged one
            // only reloads statistics, so setSubjectId must stay after this comparison.
            if (viewModel.subjectId != subjectId) {
                viewModel.loadFilter(subjectId)
                viewModel.loadTextBookVersions(subjectId)
                viewModel.loadBasket(subjectId)
            } else {
                viewModel.loadStatistics()
            }
            viewModel.setSubjectId(subjectId)
            viewModel.reload()
        }
    }
}

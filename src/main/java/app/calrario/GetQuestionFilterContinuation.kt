/*
 * Loads the filter groups for the current study level from paperRepository and mirrors them into
 * famousFilterStatus. Each emission whose data is non-null replaces normalFilterList. Then, for
 * the five groups matched by orderById, gradeId, timeId, typeId and diffId, it publishes each
 * group's queryName and its first selected item. The empty catch swallows flow errors, so a failed
 * request changes no state, including isLoading.
 */
package app.calrario

import kotlinx.coroutines.flow.catch
import teldetix.home.getFilterList
import kotlinx.coroutines.flow.collect

private suspend fun CalraRioViewModel.getQuestionFilter() {
    paperRepository.getFilterList(studyLevelIdValue.toString(), 24.toString())
        .catch { }
        .collect {
            if (it.data != null) {
                it.data?.let { data ->
                    famousFilterStatus.isLoading.value = false
                    // Clearing before addAll leaves only the latest response in the list, so a
                    // second emission cannot duplicate groups.
                    famousFilterStatus.normalFilterList.clear()
                    famousFilterStatus.normalFilterList.addAll(data)
                    // If no group has this id, firstOrNull makes the query name null instead of
                    // throwing.
                    famousFilterStatus.orderByQueryName.value = famousFilterStatus.normalFilterList.firstOrNull { it.id == orderById }?.queryName
                    famousFilterStatus.gradesQueryName.value = famousFilterStatus.normalFilterList.firstOrNull { it.id == gradeId }?.queryName
                    famousFilterStatus.timeQueryName.value = famousFilterStatus.normalFilterList.firstOrNull { it.id == timeId }?.queryName
                    famousFilterStatus.typesQueryName.value = famousFilterStatus.normalFilterList.firstOrNull { it.id == typeId }?.queryName
                    famousFilterStatus.diffQueryName.value = famousFilterStatus.normalFilterList.firstOrNull { it.id == diffId }?.queryName
                    // The selection is the first item flagged selected; null items or no selected
                    // item gives null.
                    famousFilterStatus.selectedTime.value = famousFilterStatus.normalFilterList.firstOrNull { it.id == timeId }?.items?.firstOrNull { it.selected }
                    famousFilterStatus.selectedTypes.value = famousFilterStatus.normalFilterList.firstOrNull { it.id == typeId }?.items?.firstOrNull { it.selected }
                    famousFilterStatus.selectedGrade.value = famousFilterStatus.normalFilterList.firstOrNull { it.id == gradeId }?.items?.firstOrNull { it.selected }
                    famousFilterStatus.selectedOrderBy.value = famousFilterStatus.normalFilterList.firstOrNull { it.id == orderById }?.items?.firstOrNull { it.selected }
                    famousFilterStatus.selectedDiff.value = famousFilterStatus.normalFilterList.firstOrNull { it.id == diffId }?.items?.firstOrNull { it.selected }
                }
            }
        }
}

/*
 * Loads the filter groups for one business and domain pair from paperRepository and spreads them
 * over the shared lists in filterStatus. It then restores the user's earlier picks from
 * selectedFilters and publishes the selected item of each group. Finally it refreshes papers and
 * schools. The steps depend on their order: the lists are filled before the query names are looked
 * up, the query names are set before selectedFilters is read, and the items are marked before the
 * selected values are read back.
 */
package teldetix.home

import kotlinx.coroutines.flow.catch

/**
 * Suspends until the repository flow completes, because collect handles each emission in turn.
 * Both ints are passed as decimal strings, so 3 becomes "3".
 */
suspend fun TeldeTixHomeViewModel.loadFilter(
    launchBusiness: Int,
    launchDomain: Int
) {
    // Errors from this flow are caught and end the loading state, but nothing below runs; a
    // result with null data is ignored as well.
    paperRepository.getFilterList(launchBusiness.toString(), launchDomain.toString())
        .catch {
            filterStatus.isLoading.value = false
        }
        .collect {
            if (it.data != null) {
                it.data?.also { filterList ->
                    filterStatus.isLoading.value = false
                    // A filter with inMore set always goes to moreFilters. Only normalFilters also
                    // excludes inMore, so an inMore filter with EXTRA_FILTER_ID ends up in both
                    // moreFilters and typeFilters.
                    val moreFilters = filterList.filter { item -> item.inMore }
                    val normalFilters = filterList.filter { item ->
                        !item.inMore && item.id != EXTRA_FILTER_ID && item.id != TYPE_FILTER_ID
                    }
                    val typeFilters = filterList.filter { item -> item.id == EXTRA_FILTER_ID }
                    val areaFilters = filterList.filter { item -> item.id == TYPE_FILTER_ID }

                    filterStatus.normalFilterList.clear()
                    filterStatus.normalFilterList.addAll(normalFilters)

                    filterStatus.moreFilterList.clear()
                    filterStatus.moreFilterList.addAll(moreFilters)

                    // Like the two lists above, this one and typesList are cleared, so each
                    // emission replaces them, and the firstOrNull lookups below see fresh entries.
                    filterStatus.areaFilterList.clear()
                    filterStatus.areaFilterList.addAll(areaFilters)

                    filterStatus.typesList.clear()
                    filterStatus.typesList.addAll(typeFilters)

                    // 排序
                    filterStatus.orderByQueryName.value =
                        filterStatus.normalFilterList.firstOrNull { s -> s.id == ORDER_BY_ID }?.queryName

                    // 年级
                    filterStatus.gradesQueryName.value =
                        filterStatus.normalFilterList.firstOrNull { s -> s.id == GRADE_ID }?.queryName
                    // 时间
                    filterStatus.timeQueryName.value =
                        filterStatus.normalFilterList.firstOrNull { s -> s.id == TIME_FILTER_ID }?.queryName

                    // The query names must be set before the selectedFilters lookups below, which
                    // use them as keys. A missing group leaves its name null, so the lookup then
                    // uses a null key.
                    filterStatus.areaQueryName.value =
                        filterStatus.areaFilterList.firstOrNull { s -> s.id == TYPE_FILTER_ID }?.queryName

                    filterStatus.typesQueryName.value =
                        filterStatus.typesList.firstOrNull { s -> s.id == EXTRA_FILTER_ID }?.queryName

                    // 是否选中

                    val selectedTypes = selectedFilters[filterStatus.typesQueryName.value]
                    // Each value is an item id the user picked earlier, stored under the group's
                    // query name. When it is null or empty, the group's selected flags stay as the
                    // server sent them.
                    val selectedGrade = selectedFilters[filterStatus.gradesQueryName.value]
                    val selectedTime = selectedFilters[filterStatus.timeQueryName.value]
                    val selectedOrderBy = selectedFilters[filterStatus.orderByQueryName.value]

                    if (!selectedTime.isNullOrEmpty()) {

                        val timeFilter =
                            filterStatus.normalFilterList.firstOrNull { item -> item.id == TIME_FILTER_ID }

                        // The group name first takes the raw selected id, and the loop replaces it
                        // with the matching item's name. If no item matches, the id remains as the
                        // name and every item is unselected.
                        filterStatus.normalFilterList.firstOrNull { s -> s.id == TIME_FILTER_ID }?.name =
                            selectedTime
                        timeFilter?.items?.forEach { fItem ->
                            if (fItem.id == selectedTime) {
                                fItem.selected = true
                                timeFilter.name = fItem.name
                            } else {
                                fItem.selected = false
                            }
                        }
                    }

                    // Same marking as for time, but the group name is only changed when an item
                    // matches.
                    if (!selectedTypes.isNullOrEmpty()) {
                        val typeFilter =
                            filterStatus.typesList.firstOrNull { item -> item.id == EXTRA_FILTER_ID }
                        typeFilter?.items?.forEach { fItem ->
                            if (fItem.id == selectedTypes) {
                                fItem.selected = true
                                typeFilter.name = fItem.name
                            } else {
                                fItem.selected = false
                            }
                        }
                    }

                    if (!selectedGrade.isNullOrEmpty()) {
                        val gradeFilter =
                            filterStatus.normalFilterList.firstOrNull { item -> item.id == GRADE_ID }
                        gradeFilter?.items?.forEach { fItem ->
                            if (fItem.id == selectedGrade) {
                                fItem.selected = true
                                gradeFilter.name = fItem.name
                            } else {
                                fItem.selected = false
                            }
                        }
                    }

                    if (!selectedOrderBy.isNullOrEmpty()) {
                        val orderByFilter =
                            filterStatus.normalFilterList.firstOrNull { item -> item.id == ORDER_BY_ID }

                        orderByFilter?.items?.forEach { fItem ->
                            if (fItem.id == selectedOrderBy) {
                                fItem.selected = true
                                orderByFilter.name = fItem.name
                            } else {
                                fItem.selected = false
                            }
                        }
                    }
                    // Each value is read back from whichever item now has selected set. For groups
                    // with no stored pick, that reflects the server's own flags. The value is null
                    // if the group or a selected item is missing.
                    filterStatus.selectedTime.value =
                        filterStatus.normalFilterList.firstOrNull { s -> s.id == TIME_FILTER_ID }?.items?.firstOrNull { s -> s.selected }
                    // Short-circuiting means toInt runs only for a logged-in user with a non-empty
                    // areaId. With areaId "5", the item with id "5" is chosen. With "1", or when
                    // logged out, the item already flagged selected is used instead. A non-numeric
                    // areaId makes toInt throw.
                    if (!loggedInState.value || areaId.isNullOrEmpty() || areaId.toInt() <= 1) {
                        filterStatus.selectedArea.value =
                            filterStatus.areaFilterList.firstOrNull { s -> s.id == TYPE_FILTER_ID }?.items?.firstOrNull { s -> s.selected }
                    } else {
                        filterStatus.selectedArea.value =
                            filterStatus.areaFilterList.firstOrNull { s -> s.id == TYPE_FILTER_ID }?.items?.firstOrNull { s -> s.id == areaId }
                        // This sets selected on the group entries of areaFilterList, not on their
                        // items.
                        filterStatus.areaFilterList.forEach { filter ->
                            filter.selected = filter.id == areaId
                        }
                    }
                    filterStatus.selectedTypes.value =
                        filterStatus.typesList.firstOrNull { s -> s.id == EXTRA_FILTER_ID }?.items?.firstOrNull { s -> s.selected }
                    filterStatus.selectedGrade.value =
                        filterStatus.normalFilterList.firstOrNull { s -> s.id == GRADE_ID }?.items?.firstOrNull { s -> s.selected }
                    filterStatus.selectedOrderBy.value =
                        filterStatus.normalFilterList.firstOrNull { s -> s.id == ORDER_BY_ID }?.items?.firstOrNull { s -> s.selected }

                    // Runs only after every filter list, name and selection above has been
                    // updated, and only for emissions carrying data.
                    refreshPapers()

                    reloadSchools()
                }
            }
        }
}

/*
 * Groups filter state in one data class: flags and an index in MutableValue holders from
 * createMutableState, four FilterBean lists backed by StateList, nullable FilterItemBean
 * selections and nullable query-name strings. Every property is a val, so callers change state by
 * writing into these holders and lists, not by replacing them.
 */
package com.callalio.common.bean.kt

import statelist.StateList
import statemodel.MutableValue
import stateutil.createMutableState

/**
 * The generated copy() is shallow, so a copy shares the same MutableValue and list instances as
 * the original. filterExpandIndex starts at -1, below any valid list index. Selections start as
 * null, while query names start as empty strings even though their type also allows null.
 */
data class FamousFilterStatus(
    val isLoading: MutableValue<Boolean> = createMutableState(true),
    val showTypeGroup: MutableValue<Boolean> = createMutableState(false),
    val filterExpandIndex: MutableValue<Int> = createMutableState(-1),
    val normalFilterList: MutableList<FilterBean> = StateList(),
    val moreFilterList: MutableList<FilterBean> = StateList(),
    val typesList: MutableList<FilterBean> = StateList(),
    val areaFilterList: MutableList<FilterBean> = StateList(),
    val selectedOrderBy: MutableValue<FilterItemBean?> = createMutableState(null),
    val selectedGrade: MutableValue<FilterItemBean?> = createMutableState(null),
    val selectedterm: MutableValue<FilterItemBean?> = createMutableState(null),
    val selectedTypes: MutableValue<FilterItemBean?> = createMutableState(null),
    val selectedType: MutableValue<FilterItemBean?> = createMutableState(null),
    val selectedArea: MutableValue<FilterItemBean?> = createMutableState(null),
    val selectedTime: MutableValue<FilterItemBean?> = createMutableState(null),
    val selectedDiff: MutableValue<FilterItemBean?> = createMutableState(null),
    val selectedLevel: MutableValue<FilterItemBean?> = createMutableState(null),
    val selectedPriorites: MutableValue<FilterItemBean?> = createMutableState(null),
    val selectedAreaChange: MutableValue<Boolean> = createMutableState(false),

    val orderByQueryName: MutableValue<String?> = createMutableState(""),
    val gradesQueryName: MutableValue<String?> = createMutableState(""),
    val timeQueryName: MutableValue<String?> = createMutableState(""),
    val areaQueryName: MutableValue<String?> = createMutableState(""),
    val typesQueryName: MutableValue<String?> = createMutableState(""),
    val diffQueryName: MutableValue<String?> = createMutableState(""),

    )

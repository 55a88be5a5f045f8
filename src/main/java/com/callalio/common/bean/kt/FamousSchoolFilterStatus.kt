/*
 * Gathers one filter screen's state in a single object: observable single values for loading,
 * expansion and each chosen filter, plus mutable lists of filter options and stage data. Every
 * field is a val, so changes happen inside the holders and lists, and every reference to one
 * instance sees them.
 */
package com.callalio.common.bean.kt

import app.collection.MutableItemList
import app.compose.support.createMutableState
import app.text.MutableValueState
import com.callalio.common.bean.StageBean

/**
 * Being a data class, copy() copies references only, so a copy shares every state holder and list
 * with its source. Defaults start loading as true, the type group hidden, the expand index at -1
 * (no valid list index), every selection null, and each query name as an empty string rather than
 * null.
 */
data class FamousSchoolFilterStatus(
    val isLoading: MutableValueState<Boolean> = createMutableState(true),
    val showTypeGroup: MutableValueState<Boolean> = createMutableState(false),
    val filterExpandIndex: MutableValueState<Int> = createMutableState(-1),
    val normalFilterList: MutableList<FilterBean> = MutableItemList(),//首页普通状态Tab
    val moreFilterList: MutableList<FilterBean> = MutableItemList(),//展开后类型
    val typeGroupList: MutableList<FilterBean> = MutableItemList(),//类型分组
    val areaList: MutableList<FilterBean> = MutableItemList(),//地区列表
    val selectedOrderBy: MutableValueState<FilterItemBean?> = createMutableState(null),//默认排序
    val selectedGrade: MutableValueState<FilterItemBean?> = createMutableState(null),//年级
    val selectedterm: MutableValueState<FilterItemBean?> = createMutableState(null),//学期
    val selectedTypeGroup: MutableValueState<FilterItemBean?> = createMutableState(null),//类型分组
    val selectedStageAndSubject: MutableValueState<String?> = createMutableState(null),//默认学科
    val selectedType: MutableValueState<FilterItemBean?> = createMutableState(null),//类型
    val selectedArea: MutableValueState<FilterItemBean?> = createMutableState(null),//地区
    val selectedTime: MutableValueState<FilterItemBean?> = createMutableState(null),//时间
    val selectedLevel: MutableValueState<FilterItemBean?> = createMutableState(null),//等级
    val selectedPriorites: MutableValueState<FilterItemBean?> = createMutableState(null),//优选
    val subjectsList: MutableList<StageBean> = MutableItemList(),//首页状态下各学段科目信息列表
    val selectedStage: MutableValueState<StageBean?> = createMutableState(null),//状态检测 首页上方学段
    val selectedSubject: MutableValueState<SubjectBean?> = createMutableState(null),//状态检测 首页上方学科

    val orderByQueryName: MutableValueState<String?> = createMutableState(""),//默认排序
    val gradesQueryName: MutableValueState<String?> = createMutableState(""),//年级
    val timeQueryName: MutableValueState<String?> = createMutableState(""),//TAB时间
    val typesQueryName: MutableValueState<String?> = createMutableState(""),//类型
)

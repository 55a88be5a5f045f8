/*
 * Groups the Compose state for a school's paper and question view and for a paged school list, so
 * UI that reads these values recomposes when they change. Paper paging starts at pageIndex 1, and
 * the school list keeps its own page index and loading flags.
 */
package com.callalio.common.bean.kt

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.PaperDetailResponse

/**
 * The lists are declared as read-only List but default to snapshot state lists. Data-class
 * equality and copy work on the state holders themselves, not on the values they currently hold.
 */
data class FamousSchoolStatus(
    val schoolBean: MutableState<FamousSchoolBean?> = mutableStateOf(null),  //名校详情
    val paperList: List<PaperDetailResponse> = mutableStateListOf(),  //试卷列表
    val isLoading: MutableState<Boolean> = mutableStateOf(false), //加载状态
    val loadingMore: MutableState<Boolean> = mutableStateOf(false),    //加载更多状态
    val dataError: MutableState<String> = mutableStateOf(""),  //错误状态
    val pageIndex: MutableState<Int> = mutableStateOf(1),  //当前页码
    val quesList: List<CalraRioBean> = mutableStateListOf(),   //题目列表
    val newestPaperListBean: MutableState<PageBean<PaperDetailResponse>?> = mutableStateOf(null),//最新试卷分页数据
    val finished: MutableState<Boolean> = mutableStateOf(false),    //完成状态
    val successToastWithIcon: MutableState<String> = mutableStateOf(""), //带图标的成功提示
    val schoolList: List<FamousSchoolBean> = mutableStateListOf(),  //名校列表
    val schoolPageIndex: MutableState<Int> = mutableStateOf(1), //名校列表当前页码
    val schoolIsLoading: MutableState<Boolean> = mutableStateOf(false),  //名校列表加载状态
    val schoolLoadingMore: MutableState<Boolean> = mutableStateOf(false), //名校列表加载更多状态
    val paperCountMap: MutableState<Map<String, Int>?> = mutableStateOf(null), //试卷数量
)

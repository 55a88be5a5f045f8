/*
 * Holds the observable state for one screen. Single values come from createMutableState and lists
 * from StateList, each with a starting default. No methods are declared, so callers change the
 * held values directly.
 */
package com.callalio.common.bean.kt

import app.text.StateValue
import androidx.compose.runtime.mutableStateOf as createMutableState
import app.state.StateList
import com.callalio.common.bean.Question

/**
 * Default changeQuesPosition is -1, which no list position can be. Paging starts at page 1 with
 * refreshing and hasMore both true. copy() on this data class shares the same holders rather than
 * making new ones.
 */
data class IxreRixMainStatus(
    val isLoading: StateValue<Boolean> = createMutableState(false),
    val dataError: StateValue<String> = createMutableState(""),
    val successToast: StateValue<String> = createMutableState(""),
    val successToastWithIcon: StateValue<String> = createMutableState(""),

    val showDetailList: MutableList<Int> = StateList(),//每道题的子题是否展开显示
    val detailList: MutableList<QuestionDetail> = StateList(),
    val quesList: MutableList<Question> = StateList(),//问题列表
    val basketSet: MutableList<Int> = StateList(),//试题篮中的试题ID
    val changeQuesPosition: StateValue<Int> = createMutableState(- 1),//更换的试题 position

    val changeQuesPageIndex: StateValue<Int> = createMutableState(1),
    val changeQuesRefreshing: StateValue<Boolean> = createMutableState(true),
    val changeQuesLoadingMore: StateValue<Boolean> = createMutableState(false),
    val changeQuesHasMore: StateValue<Boolean> = createMutableState(true),//是否还有更多试题可以加载
    val changeQuesList: MutableList<Question> = StateList(), // 更换的试题列表

    val basketSetIsLoading: StateValue<Boolean> = createMutableState(false)//是否正在获取试题篮信息（显示加载中）
)

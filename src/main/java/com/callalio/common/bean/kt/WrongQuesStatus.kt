/*
 * Holds the Compose state for the wrong-question screens. It covers loading and error flags, toast
 * texts, the current page, the question, detail, similar-question and student lists, and the
 * basket of selected question ids. It also tracks the status of the list audio player and the
 * simulation audio player. Composables that read these values recompose when a value is reassigned
 * or a list changes.
 */
package com.callalio.common.bean.kt

import androidx.compose.runtime.MutableState

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.PageBean

/**
 * Every field is a val state holder, so changes go through .value or list mutation; copy() would
 * share the same holders. pageIndex starts at 1 and playingIndex at -1, which lies outside any
 * list index. basketSet reads the application's basket once, when the status is built.
 */
data class WrongQuesStatus(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val loadingMore: MutableState<Boolean> = mutableStateOf(false),
    val dataError: MutableState<String> = mutableStateOf(""),
    val successToast: MutableState<String> = mutableStateOf(""),
    val successToastWithIcon: MutableState<String> = mutableStateOf(""),
    val pageIndex: MutableState<Int> = mutableStateOf(1),
    val showDetailList: MutableList<Int> = mutableStateListOf(),
    val detailList: MutableList<QuestionDetail> = mutableStateListOf(),
    val quesList: MutableList<WrongQuesResponseBean> = mutableStateListOf(),
    val simulationList: MutableList<WrongQuesBean> = mutableStateListOf(),
    val isSimilarLoading: MutableState<Boolean> = mutableStateOf(false),
    val wrongStudentList: MutableList<WrongStudent> = mutableStateListOf(),
    val deleteWrongQuestion: MutableState<Boolean> = mutableStateOf(false),
    val newestQuesListBean: MutableState<PageBean<WrongQuesResponseBean>?> = mutableStateOf(null),
    /**
     * 篮子
     */
    val basketSet: MutableState<Set<Int>> = mutableStateOf(BaseApplication.instance
        .basketQuesIdList),
    ///// audio 列表播放
    val playingIndex: MutableState<Int> = mutableStateOf(-1),//当前播放题目的index
    val audioControllerStatus: MutableState<AudioControllerStatus> = mutableStateOf(
        AudioControllerStatus(false, 0, 0)
    ),
    //////音频播放器
    val simulationAudioControllerStatus: MutableState<SimulationAudioControllerStatus> = mutableStateOf(
        SimulationAudioControllerStatus(false, 0, 0)
    )

)

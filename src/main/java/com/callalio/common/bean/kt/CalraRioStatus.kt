/*
 * Holds the observable state of a screen that pages through papers and questions, together with
 * their selections, loading and error flags, toasts and audio playback. Every field has a default,
 * so a bare instance starts empty and idle, on page 1, with playingIndex at -1.
 */
package com.callalio.common.bean.kt

import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.PageBean
import state.ObservableState
import statelist.ObservableStateList
import stateutil.createMutableState

/**
 * The basketSet default calls BaseApplication.instance(), so the application must exist before
 * this is constructed. copy() shares the same state objects. Because sourceType is a var, it can
 * be replaced by a new object that earlier observers never see.
 */
data class CalraRioStatus(
    val paperList: ObservableStateList<IndividualPaperBean> = ObservableStateList(),
    val selectedPaperList: ObservableStateList<IndividualPaperBean> = ObservableStateList(),
    val isLoading: ObservableState<Boolean> = createMutableState(false),
    val loadingMore: ObservableState<Boolean> = createMutableState(false),
    val dataError: ObservableState<String> = createMutableState(""),
    val pageIndex: ObservableState<Int> = createMutableState(1),
    val showDetailList: ObservableStateList<Int> = ObservableStateList(),
    val detailList: ObservableStateList<QuestionDetail> = ObservableStateList(),
    val quesList: ObservableStateList<CalraRioBean> = ObservableStateList(),
    val selectedQuesList: ObservableStateList<CalraRioBean> = ObservableStateList(),
    val basketSet: ObservableState<Set<Int>> =
        createMutableState(BaseApplication.instance().basketQuesIdList),
    val newestPaperListBean: ObservableState<PageBean<IndividualPaperBean>?> =
        createMutableState(null),
    val newestQuesListBean: ObservableState<PageBean<CalraRioBean>?> =
        createMutableState(null),
    val playingIndex: ObservableState<Int> = createMutableState(-1),
    val finished: ObservableState<Boolean> = createMutableState(false),
    val successToastWithIcon: ObservableState<String> = createMutableState(""),
    val failedToastWithIcon: ObservableState<String> = createMutableState(""),
    var sourceType: ObservableState<Int> = createMutableState(0),
    val audioControllerStatus: ObservableState<AudioControllerStatus> =
        createMutableState(AudioControllerStatus(false, 0, 0)),
)

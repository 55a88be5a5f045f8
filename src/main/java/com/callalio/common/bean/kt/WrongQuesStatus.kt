package com.callalio.common.bean.kt

import androidx.compose.runtime.MutableState

import OooO0o0.OooOOO_2
import OoooO0O.o00O00O_2
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.PageBean

/**
 * Paging starts at pageIndex 1, and playingIndex -1 means no question is playing. basketSet starts
 * from BaseApplication.instance.basketQuesIdList, read when the instance is built. copy() is
 * shallow, so a copy shares the same holders and mutable lists with the original.
 */
data class WrongQuesStatus(
    val isLoading: MutableState<Boolean> = OooOOO_2.OooOOo(false),
    val loadingMore: MutableState<Boolean> = OooOOO_2.OooOOo(false),
    val dataError: MutableState<String> = OooOOO_2.OooOOo(""),
    val successToast: MutableState<String> = OooOOO_2.OooOOo(""),
    val successToastWithIcon: MutableState<String> = OooOOO_2.OooOOo(""),
    val pageIndex: MutableState<Int> = OooOOO_2.OooOOo(1),
    val showDetailList: MutableList<Int> = o00O00O_2(),
    val detailList: MutableList<QuestionDetail> = o00O00O_2(),
    val quesList: MutableList<WrongQuesResponseBean> = o00O00O_2(),
    val simulationList: MutableList<WrongQuesBean> = o00O00O_2(),
    val isSimilarLoading: MutableState<Boolean> = OooOOO_2.OooOOo(false),
    val wrongStudentList: MutableList<WrongStudent> = o00O00O_2(),
    val deleteWrongQuestion: MutableState<Boolean> = OooOOO_2.OooOOo(false),
    val newestQuesListBean: MutableState<PageBean<WrongQuesResponseBean>?> = OooOOO_2.OooOOo(null),
    /**
     * 篮子
     */
    val basketSet: MutableState<Set<Int>> = OooOOO_2.OooOOo(BaseApplication.instance
        .basketQuesIdList),
    ///// audio 列表播放
    val playingIndex: MutableState<Int> = OooOOO_2.OooOOo(-1),//当前播放题目的index
    val audioControllerStatus: MutableState<AudioControllerStatus> = OooOOO_2.OooOOo(
        AudioControllerStatus(false, 0, 0)
    ),
    //////音频播放器
    val simulationAudioControllerStatus: MutableState<SimulationAudioControllerStatus> = OooOOO_2.OooOOo(
        SimulationAudioControllerStatus(false, 0, 0)
    )

)

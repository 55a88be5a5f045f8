package com.callalio.common.bean.kt

import OooO0o0.OooOOO_2
import Oooo0O0.o00O00_2
import OoooO0O.o00O00O_2
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.PageBean

/**
 * Paging starts at pageIndex 1, and playingIndex -1 means no question is playing. basketSet starts
 * from BaseApplication.instance.basketQuesIdList, read when the instance is built. copy() is
 * shallow, so a copy shares the same holders and mutable lists with the original.
 */
data class WrongQuesStatus(
    val isLoading: o00O00_2<Boolean> = OooOOO_2.OooOOo(false),
    val loadingMore: o00O00_2<Boolean> = OooOOO_2.OooOOo(false),
    val dataError: o00O00_2<String> = OooOOO_2.OooOOo(""),
    val successToast: o00O00_2<String> = OooOOO_2.OooOOo(""),
    val successToastWithIcon: o00O00_2<String> = OooOOO_2.OooOOo(""),
    val pageIndex: o00O00_2<Int> = OooOOO_2.OooOOo(1),
    val showDetailList: MutableList<Int> = o00O00O_2(),
    val detailList: MutableList<QuestionDetail> = o00O00O_2(),
    val quesList: MutableList<WrongQuesResponseBean> = o00O00O_2(),
    val simulationList: MutableList<WrongQuesBean> = o00O00O_2(),
    val isSimilarLoading: o00O00_2<Boolean> = OooOOO_2.OooOOo(false),
    val wrongStudentList: MutableList<WrongStudent> = o00O00O_2(),
    val deleteWrongQuestion: o00O00_2<Boolean> = OooOOO_2.OooOOo(false),
    val newestQuesListBean: o00O00_2<PageBean<WrongQuesResponseBean>?> = OooOOO_2.OooOOo(null),
    /**
     * 篮子
     */
    val basketSet: o00O00_2<Set<Int>> = OooOOO_2.OooOOo(BaseApplication.instance
        .basketQuesIdList),
    ///// audio 列表播放
    val playingIndex: o00O00_2<Int> = OooOOO_2.OooOOo(-1),//当前播放题目的index
    val audioControllerStatus: o00O00_2<AudioControllerStatus> = OooOOO_2.OooOOo(
        AudioControllerStatus(false, 0, 0)
    ),
    //////音频播放器
    val simulationAudioControllerStatus: o00O00_2<SimulationAudioControllerStatus> = OooOOO_2.OooOOo(
        SimulationAudioControllerStatus(false, 0, 0)
    )

)

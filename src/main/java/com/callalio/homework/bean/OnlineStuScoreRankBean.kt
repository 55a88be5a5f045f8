package com.callalio.homework.bean

/**
 * 在线作答业务
 * 做题情况排名
 */
data class OnlineStuScoreRankBean(
    val replyId: Int = 0,
    val studentNo: String = "",
    val studentName: String = "",
    val gainScore: String = ""
)

package com.callalio.homework.bean

/**
 * 描述：作业统计
 */
data class HomeworkStatsBean(
    val avgScore: Float = 0f,           // 平均分
    val maxScore: Float = 0f,           // 最高分
    val minScore: Float = 0f,           // 最低分
    val kpGainScoreRate: MutableList<KpScoreRate>? = null,      //  知识点得分率
    val quesGainScoreRate: MutableList<QuesScoreRate>? = null,  // 题目得分率
    val plainCollectNum: Int = 0,
    val realCollectNum: Int = 0,  // 提交数量
    val collectRate: Float = 0f        // 提交率
)

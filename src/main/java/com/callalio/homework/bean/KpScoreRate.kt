package com.callalio.homework.bean

/**
 * 描述：知识点得分率
 */
data class KpScoreRate(
    val knowledgePoint: String = "",    // 知识点
    val gainScoreRate: Float = 0f       // 知识点得分率
)

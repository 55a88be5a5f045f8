/*
 * Groups a question type's average gain rate with its per-question score entries.
 */
package com.callalio.homework.bean

data class QuesScoreRate(
    val quesType: String = "",
    val avgGainRate: Float = 0f,
    val quesList: List<QuesScoreInfo> = ArrayList()
)

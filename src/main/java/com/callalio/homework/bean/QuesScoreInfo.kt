/*
 * Holds one question's id and gain score rate, plus a settable question number.
 */
package com.callalio.homework.bean

data class QuesScoreInfo(
    val quesId: String = "",
    val gainScoreRate: Float = 0f,
    var quesNo: Int = 0
)

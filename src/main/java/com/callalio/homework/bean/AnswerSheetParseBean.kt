/*
 * Pairs a question number with a mutable flag marking it correct.
 */
package com.callalio.homework.bean

data class AnswerSheetParseBean(
    val quesNumber: Int = 0,
    var isCorrect: Boolean = false
)

/*
 * Holds per-question answer sheet state with a mutable submitted flag.
 */
package com.callalio.homework.bean

data class AnswerSheetBean(
    val quesNumber: Int = 0,
    var isSubmit: Boolean = false,
    val replyDetailId: Int = 0
)

/*
 * Choice option name with a mutable flag for its selected state.
 */
package com.callalio.homework.bean

data class ChoiceAnswerBean(
    val answerName: String = "",
    var select: Boolean = false
)

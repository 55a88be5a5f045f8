/*
 * Plain value holder for a sentenceId with its text, fixedText, unfixedText, two integer times and
 * an untyped words list; all fields default to zero or empty.
 */
package com.callalio.common.bean

data class StashResult(
    val beginTime: Int = 0,
    val currentTime: Int = 0,
    val fixedText: String = "",
    val sentenceId: Int = 0,
    val text: String = "",
    val unfixedText: String = "",
    val words: List<Any> = listOf()
)

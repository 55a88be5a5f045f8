/*
 * Holds a titled question snapshot whose questions are grouped by type.
 */
package com.callalio.common.bean

data class SnapshotQuesListBean(
    val title: String = "",
    val quesCount: String = "",
    val time: String = "",
    val structuredQuesList: MutableList<QuestionWithTypeListBean<Question>> = mutableListOf()
)

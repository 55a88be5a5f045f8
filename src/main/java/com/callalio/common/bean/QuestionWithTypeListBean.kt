/*
 * Describes one question-type section by its name, type number and optional id, plus its items.
 */
package com.callalio.common.bean

data class QuestionWithTypeListBean<T>(
    val choice: Boolean? = false,
    val name: String = "",
    val id: String? = null,
    val list: ArrayList<T> = arrayListOf(),
    val quesTypeNo: String = ""
)

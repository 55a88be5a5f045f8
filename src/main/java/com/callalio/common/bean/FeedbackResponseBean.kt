/*
 * Holds a title, handle date, image list, description, result and state, plus optional ids and
 * bonus, all immutable.
 */
package com.callalio.common.bean

import java.io.Serializable

/**
 * The last four fields default to null; every other field defaults to empty.
 */
data class FeedbackResponseBean(
    val title: String = "",
    val handleDate: String = "",
    val imgList: ArrayList<String> = arrayListOf(),
    val description: String = "",
    val result: String = "",
    val state: String = "",
    val quesId: String? = null,
    val bankId: String? = null,
    val userId: String? = null,
    val bonus: String? = null
) : Serializable

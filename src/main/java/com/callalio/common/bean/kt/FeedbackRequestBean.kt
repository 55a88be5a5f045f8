/*
 * Carries one feedback submission; description must be given, and every other field defaults to
 * null.
 */
package com.callalio.common.bean.kt

data class FeedbackRequestBean(
    val quesId: Int? = null,
    val errorType: String? = null,
    val bankId: Int? = null,
    val imgList: List<String>? = null,
    val description: String,
    val title: String? = null
)

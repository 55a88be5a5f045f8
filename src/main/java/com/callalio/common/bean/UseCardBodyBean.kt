/*
 * Carries cardId, defaulting to 0, and a subjectId that may be null.
 */
package com.callalio.common.bean

data class UseCardBodyBean(
    val subjectId: Int? = null,
    val cardId: Int = 0
)

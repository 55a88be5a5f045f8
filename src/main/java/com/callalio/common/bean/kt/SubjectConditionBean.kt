package com.callalio.common.bean.kt

/**
 * isChecked is part of equals and hashCode, so toggling it changes both.
 */
data class SubjectConditionBean(
    val name: String,
    val id: String,
    var isChecked: Boolean = false
)

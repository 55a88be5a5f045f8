package com.callalio.common.bean.kt

/**
 * isChecked is part of equals and hashCode, so toggling it changes both.
 */
data class SubjectConditionBean(
    val name: String,
    val id: String,
    var isChecked: Boolean = false
) {
    /** isChecked under the name the online test's filter sets it by. */
    var checked: Boolean
        get() = isChecked
        @JvmName("setCheckedAlias") set(value) { isChecked = value }
}

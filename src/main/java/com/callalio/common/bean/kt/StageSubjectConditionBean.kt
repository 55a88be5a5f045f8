package com.callalio.common.bean.kt

/**
 * isChecked is a var that equals and hashCode include, so toggling it changes equality.
 */
data class StageSubjectConditionBean(
    val name: String,
    val eduId: String,
    val list: List<SubjectConditionBean>,
    var isChecked: Boolean = false
) {
    /** isChecked under the name the online test's filter sets it by. */
    var checked: Boolean
        get() = isChecked
        @JvmName("setCheckedAlias") set(value) { isChecked = value }
}

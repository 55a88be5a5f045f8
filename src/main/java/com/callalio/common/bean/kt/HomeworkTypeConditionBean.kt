/*
 * Pairs a homework type name and id with an isChecked flag that is mutable, so it can change after
 * construction while name and typeId cannot.
 */
package com.callalio.common.bean.kt

data class HomeworkTypeConditionBean(
    val name: String,
    val typeId: Int,
    var isChecked: Boolean = false
)

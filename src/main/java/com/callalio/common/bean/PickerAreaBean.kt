/*
 * Immutable record of one area entry, linked to a parent entry through parentId.
 */
package com.callalio.common.bean

/**
 * ordinal is typed Number, so it accepts any numeric type.
 */
data class PickerAreaBean(
    val code: String = "",
    val createTime: String = "",
    val id: String = "",
    val level: String = "",
    val name: String = "",
    val inUse: Boolean = false,
    val ordinal: Number = 0,
    val parentId: String = "",
    val remark: String = "",
    val shortName: String = "",
    val type: String = "",
    val updateTime: String = ""
)

/*
 * Holds one serializable paper entry whose name and selected flag can change; isSelected reads and
 * writes that same flag, and its setter is exposed to Java as setIsSelected.
 */
package com.callalio.common.bean.kt

import java.io.Serializable

/**
 * Every parameter has a default, so the class can be built without arguments.
 */
data class IndividualPaperBean(
    val id: Int = 0,
    var name: String = "",
    val sourceType: String = "",
    val fileCount: String = "",
    val updateTime: String = "",
    val createTime: String = "",
    val folder: Boolean = false,
    val resource: Map<String, Any> = HashMap(),
    var selected: Boolean = false,
    val sfId: String = "",
) : Serializable {
    /** selected under the name the basket's save dialog sets. */
    @set:JvmName("setIsSelected")
    var isSelected: Boolean
        get() = selected
        set(value) { selected = value }
}

package com.callalio.common.bean

/**
 * No field can be null; defaults are 0, empty strings and false.
 */
data class ExtBody(
    val categoryId: Int = 0,
    val categoryName: String = "",
    val isSelectType: Boolean = false,
    val title: String = ""
)

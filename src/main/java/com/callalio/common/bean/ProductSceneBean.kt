package com.callalio.common.bean

/**
 * isSelected is mutable and part of equals and hashCode, so changing it alters equality.
 */
data class ProductSceneBean(
    val id: Int = 0,
    val name: String = "",
    val color: String = "",
    val type: Int = 0,
    val isShow: Int = 0,
    var isSelected: Boolean = false
)

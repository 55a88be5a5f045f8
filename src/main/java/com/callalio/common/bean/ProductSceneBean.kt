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
) {
    /** isSelected under the name the filter popup's tap sets. */
    var selected: Boolean
        @JvmName("selected") get() = isSelected
        @JvmName("markSelected") set(value) { isSelected = value }
}

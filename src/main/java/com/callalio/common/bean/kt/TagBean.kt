package com.callalio.common.bean.kt

import java.io.Serializable

/**
 * Serializable instances carry the mutable selected flag along with id and name.
 */
data class TagBean(val id: String, val name: String, var selected: Boolean): Serializable
{
    /** selected under the name the feedback page sets it by. */
    var isSelected: Boolean
        get() = selected
        @JvmName("setIsSelected") set(value) { selected = value }
}

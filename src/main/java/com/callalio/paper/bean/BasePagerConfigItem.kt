package com.callalio.paper.bean

import java.io.Serializable

/**
 *试卷配置条码基本类
 *
 */
data class BasePagerConfigItem(
    var id: Int = 0,
    var name: String = "",
    var selected: Boolean = false,
    val orderIndex:Int? = null
) : Serializable
{
    /** selected under the name the paper settings page sets it by. */
    var isSelected: Boolean
        get() = selected
        @JvmName("setIsSelected") set(value) { selected = value }
}

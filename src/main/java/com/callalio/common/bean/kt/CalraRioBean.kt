package com.callalio.common.bean.kt

import com.callalio.common.bean.Question

/**
 * Every property has a default, so it can be built with no arguments; selected is the only mutable
 * property and still counts in equals and hashCode.
 */
data class CalraRioBean(
    val id: Int = 0,
    val name: String = "",
    val sourceType: String = "",
    val fileCount: String = "",
    val updateTime: String = "", // 更新时间
    val createTime: String = "", // 创建时间
    val folder: Boolean = false,
    val resource: Question = Question("", 0, "", ""),
    var selected: Boolean = false
)

package com.callalio.common.bean

/**
 * 老师端礼物接口对象
 */
data class TeacherGiftBean(
    val imageUrl: String = ""
)

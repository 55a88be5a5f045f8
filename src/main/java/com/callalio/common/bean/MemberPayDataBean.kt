package com.callalio.common.bean

/**
 * 套餐数据
 */
data class MemberPayDataBean(
    val type: String = "",
    val subjectId: Int = 0,
    val month: Int = 0,
    val configId: Int = 0,
    val productName: String? = null
)

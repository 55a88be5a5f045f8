package com.callalio.common.bean.message

/**
 * 首页每种未读消息总数
 */
data class MessageCountBean(
    val containNew: Boolean,
    val unknownCount: Int,
    val totalCount: Int,
    val catalogId: Int,
)

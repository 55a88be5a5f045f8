package com.callalio.common.bean.message

/**
 * 各种消息总数的请求结果 里面包含，各种消息总数
 */
data class MessagesCountsBean(
    val unknownCounts: Int,
    val messageCount: MessageCountBean,
)

package com.callalio.common.bean.message

/**
 * 首页消息列表  下面的消息详情列表
 */
data class MessageListBean(
        val total: Int,
        val list: List<MessageDetailBean>,
) : java.io.Serializable

package com.callalio.common.bean.message

/**
 * 消息详情列表中每条消息
 */
data class MessageDetailBean(
    val id: String,
    val catalogId: Int,
    val body: String,
    val title: String,
    val sendTimestamp: String,
    val sendTime: String,
    val link: String,
    var known: Boolean,
    var hasRead: Boolean = false,
): java.io.Serializable

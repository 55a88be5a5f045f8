package com.callalio.paper.bean.aidoctor

import java.io.Serializable

/**
 * 智能体历史记录的条目实体类
 */
data class DialogueHistoryItemBean(
    var createTime: String? = null,  //聊天记录条目创建时间
    val recentMsg: String? = null,
    val id: String? = null,
    val sessionId: String? = null,
    val status: Int? = null,
    var topic: String? = null,  //聊天记录标题
    val updateTime: String? = null,   //聊天记录更新时间
    val userId: Int? = null,
) : Serializable

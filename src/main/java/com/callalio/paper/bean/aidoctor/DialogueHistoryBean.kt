package com.callalio.paper.bean.aidoctor

import java.io.Serializable

/**
 * 智能体历史记录返回的数据结构
 */
data class DialogueHistoryBean(
    val count: Int? = null,
    val total: Int? = null,
    val finished: Boolean? = null,
    val list: List<DialogueHistoryItemBean>? = null,
) : Serializable

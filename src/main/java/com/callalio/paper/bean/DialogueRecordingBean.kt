package com.callalio.paper.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

// 展示类
data class DialogueRecordingBean(
    // 对话内容
    var dialogue: String,
    val isLoading: Boolean = false,
    val response: AiChatMessageBean? = null,
    override val itemType: Int,
) : MultiItemEntity

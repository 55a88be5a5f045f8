package com.callalio.paper.bean

import o00OOO00.OooO00o_2

// 展示类
data class DialogueRecordingBean(
    // 对话内容
    var dialogue: String,
    val isLoading: Boolean = false,
    val response: AiChatMessageBean? = null,
    override val itemType: Int,
) : OooO00o_2

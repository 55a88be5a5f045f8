package com.callalio.paper.bean.aidoctor

import java.io.Serializable

/**
 * AI智能体对话接口返回的数据
 */
data class AiChatMessageBean(
    val msg: String? = null,
    val tool_call_data: ToolCallData? = null,
) : Serializable

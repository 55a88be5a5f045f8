/*
 * Holds one history record with every field nullable and defaulting to null, keeping actionData as
 * a string beside a ToolCallData object.
 */
package com.callalio.paper.bean.aidoctor

data class HistoryDetailBean(
    val content: String? = null,
    val createTime: String? = null,
    val userId: String? = null,
    val from: String? = null,
    val actionData: String? = null,
    val actionDataObj: ToolCallData? = null
)

/*
 * Carries a message, an action string and a KnowledgeData payload, each nullable.
 */
package com.callalio.paper.bean.aidoctor

data class ToolCallData(
    val msg: String? = null,
    val action: String? = null,
    val data: KnowledgeData? = null
)

/*
 * Holds knowledge identifiers, text and a nested KnowledgeInfoBean with msg and code fields.
 */
package com.callalio.paper.bean.aidoctor

data class KnowledgeData(
    val knowledgeId: Int? = null,
    val bankId: Int? = null,
    val knowledgeExplain: String? = null,
    val knowledgeName: String? = null,
    val data: KnowledgeInfoBean? = null,
    val msg: String? = null,
    val code: String? = null,
    val v: List<String>? = listOf(),
    val k: String? = null,
)

/*
 * Pairs a nullable string k with a nullable string list v, which defaults to empty.
 */
package com.callalio.paper.bean.aidoctor

data class AiChatTagBean(
    val v: List<String>? = emptyList(),
    val k: String? = null,
)

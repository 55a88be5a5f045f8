/*
 * Carries a required token and key; neither can be null or omitted.
 */
package com.callalio.paper.bean.aidoctor

data class AiTokenAndKeyBean(
    val token: String,
    val key: String,
)

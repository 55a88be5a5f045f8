/*
 * Holds a session id, its most recent message and a topic, each nullable and defaulting to null.
 */
package com.callalio.paper.bean.aidoctor

data class UpdateHistorySessionBody(
    val id: String? = null,
    val recentMessage: String? = null,
    val topic: String? = null
)

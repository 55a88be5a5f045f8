/*
 * Immutable holder for a token string and a key string, compared by value.
 */
package com.callalio.paper.bean

data class AiTokenAndKeyBean(val token: String, val key: String)

/*
 * Serializable message with role and content; original and level default to null.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class MessageBean(
    val role: String,
    val content: String,
    val original: String? = null,
    val level: Int? = null,
) : Serializable

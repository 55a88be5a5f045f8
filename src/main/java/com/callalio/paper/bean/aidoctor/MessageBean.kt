/*
 * Holds a nullable session id and messages string, made Serializable so it can be passed whole.
 */
package com.callalio.paper.bean.aidoctor

import java.io.Serializable

data class MessageBean(
    val session_id: String? = null,
    val messages: String? = null
) : Serializable

/*
 * Read-only record pairing a message with directives, an optional condition, a finish flag and a
 * type; marked Serializable.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class AiChatMessageBean(
    val finish: Boolean,
    val message: MessageBean,
    val condition: GenerateSmartRequestBean? = null,
    val directives: List<DirectiveBean>,
    val type: Int,
) : Serializable

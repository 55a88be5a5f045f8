/*
 * Holds one list item: dialogue text, a loading flag and an optional chat reply.
 */
package com.callalio.paper.bean.aidoctor

import entity.ItemTypeProvider

data class DialogueRecordingBean(
    var dialogue: String,
    val isLoading: Boolean = false,
    val response: AiChatMessageBean? = null,
    override val itemType: Int
) : ItemTypeProvider

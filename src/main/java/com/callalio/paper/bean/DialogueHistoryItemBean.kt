/*
 * Serializable record of a dialogue's id, time and name; only the name can be reassigned.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class DialogueHistoryItemBean(
    var dialogueName: String,
    val dialogueTime: String,
    val dialogueId: String,
) : Serializable

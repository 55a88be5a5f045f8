/*
 * Serializable wrapper around a read-only list of DialogueHistoryItemBean entries in data.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class DialogueHistoryBean(
    val data: List<DialogueHistoryItemBean>
) : Serializable

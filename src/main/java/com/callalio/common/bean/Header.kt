/*
 * Immutable header record of message, task and status fields; status defaults to zero.
 */
package com.callalio.common.bean

data class Header(
    val message_id: String = "",
    val name: String = "",
    val namespace: String = "",
    val status: Int = 0,
    val status_text: String = "",
    val task_id: String = ""
)

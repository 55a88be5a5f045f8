/*
 * Holds a homework's id, name, score, correct type and replies; every field has a default.
 */
package com.callalio.homework.bean

import java.io.Serializable

data class OnlineHomeworkDetailBean(
    val correctType: Int = 0,
    val id: Int = 0,
    val name: String = "",
    val replyList: List<Reply> = emptyList(),
    val score: Int = 0
):Serializable

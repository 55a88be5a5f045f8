/*
 * Immutable serializable value of ids, name, money text, order index and a selected flag, each
 * defaulted.
 */
package com.callalio.homework.bean

import java.io.Serializable

data class OnlineHomeworkQuesType(
    val bankId: Int = 0,
    val id: Int = 0,
    val money: String = "",
    val name: String = "",
    val orderIndex: Int = 0,
    val pId: Int = 0,
    val selectType: Boolean = false
) : Serializable

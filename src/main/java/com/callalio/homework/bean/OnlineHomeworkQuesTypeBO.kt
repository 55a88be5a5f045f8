/*
 * Immutable serializable group tying an id and name to an item list, an index and a selected flag.
 */
package com.callalio.homework.bean

import java.io.Serializable

data class OnlineHomeworkQuesTypeBO(
    val id: Int = 0,
    val name: String = "",
    val quesItem: List<OnlineHomeworkQuesItem> = emptyList(),
    val quesTypeIndex: Int = 0,
    val selected: Boolean = false
) : Serializable

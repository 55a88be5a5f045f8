/*
 * Question type carrying its items, index and selected flag, made Serializable.
 */
package com.callalio.homework.bean

import java.io.Serializable

data class QuesTypeBO(
    val id: Int = 0,
    val name: String = "",
    val quesItem: List<QuesItem> = emptyList(),
    val quesTypeIndex: Int =0,
    val selected: Boolean =false
): Serializable

/*
 * Question-type record with bank id, parent id, money, order index and a selection flag.
 */
package com.callalio.homework.bean

data class QuesTypeBean(
    val bankId: String = "",
    val id: String = "",
    val money: Float = 0f,
    val name: String = "",
    val orderIndex: Int = 0,
    val pId: String = "",
    val selectType: Boolean = false
)

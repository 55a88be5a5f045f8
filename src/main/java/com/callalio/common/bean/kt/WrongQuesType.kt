/*
 * Wrong-question type record; every field defaults to zero, empty or null.
 */
package com.callalio.common.bean.kt

data class WrongQuesType(

    val bankId: Int = 0,
    val pId: Int = 0,
    val selectType: Any? = null,
    val money: String = "",
    val orderIndex: Int = 0,
    val name: String = "",
    val id: Int = 0
)

package com.callalio.homework.bean

import java.io.Serializable

/**
 * 描述：在线批改类型
 */
data class OnlineQuesType(
    val bankId: Int = 0,
    val id: Int = 0,
    val money: Double = 0.0,
    val name: String = "",
    val orderIndex: Int = 0,
    val pId: Int = 0,
    val selectType: Boolean = false
) : Serializable

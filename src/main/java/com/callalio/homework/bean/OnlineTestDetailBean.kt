/*
 * Immutable, serializable record describing one test and its list of question-type entries.
 */
package com.callalio.homework.bean

import java.io.Serializable

/**
 * Every property has a default, so the class can be built with no arguments.
 */
data class OnlineTestDetailBean(
    val bankId: Int = 0,
    val createTime: String = "",
    val homeWorkId: Int = 0,
    val lastUpdateTime: String = "",
    val name: String = "",
    val quesTypeBOList: List<QuesTypeBO> = emptyList(),
    val replyId: Int = 0,
    val terminal: String = ""
) : Serializable

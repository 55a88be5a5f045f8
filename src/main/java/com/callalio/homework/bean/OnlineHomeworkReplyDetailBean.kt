/*
 * Immutable serializable reply summary that nests OnlineHomeworkQuesTypeBO groups, so Java
 * serialization succeeds only if every nested item is Serializable too.
 */
package com.callalio.homework.bean

import java.io.Serializable

/**
 * Times stay raw strings and every field defaults, so a no-argument instance has an empty group
 * list.
 */
data class OnlineHomeworkReplyDetailBean(
    val bankId: Int = 0,
    val commitTime: String = "",
    val correctType: Int = 0,
    val createTime: String = "",
    val homeWorkId: Int = 0,
    val lastUpdateTime: String = "",
    val name: String = "",
    val quesTotal: Int = 0,
    val quesTypeBOList: List<OnlineHomeworkQuesTypeBO> = emptyList(),
    val replyId: Int = 0,
    val studentName: String = "",
    val studentNo: String = "",
    val terminal: String = "",
    val uncorrectedQuesNum: Int = 0
) : Serializable

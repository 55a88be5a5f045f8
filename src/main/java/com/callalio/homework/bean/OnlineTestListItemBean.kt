/*
 * Holds one student's online test record: its bank, timing strings, question counts and gained
 * score, all as immutable values with no behaviour of their own.
 */
package com.callalio.homework.bean

import java.io.Serializable

/**
 * Every field has a default, so a record can be built with fields absent; quesIds is one String,
 * and Serializable allows Java serialization.
 */
data class OnlineTestListItemBean(
    val bankId: Int = 0,
    val bankName: String = "",
    val commitTime: String = "",
    val createTime: String = "",
    val endTime: String = "",
    val gainScore: Double = 0.0,
    val homeWorkId: Int = 0,
    val id: Int = 0,
    val lastUpdateTime: String = "",
    val name: String = "",
    val quesIds: String = "",
    val quesNum: Int = 0,
    val reviewNum: Int = 0,
    val startTime: String = "",
    val status: String = "",
    val studentId: Int = 0,
    val studentName: String = "",
    val studentNo: String = "",
    val wrongNum:Int = 0
):Serializable

/*
 * Holds one student's homework record from a question bank: ids, names, score, question counts,
 * and times kept as strings.
 */
package com.callalio.homework.bean

import java.io.Serializable

/**
 * Every property has a default, so the no-argument constructor works. Serializable lets instances
 * go through Java serialization.
 */
data class Reply(
    val bankId: Int = 0,
    val bankName: String = "",
    val commitTime: String = "",
    val createTime: String = "",
    val endTime: String = "",
    val gainScore: Int = 0,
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
    val wrongNum: Int = 0
) : Serializable

/*
 * Describes one online question: its nested category lists, type, body, difficulty, usage count
 * and sub-questions. quesNumber, subQuesList and quesDetail are mutable, so they can be reassigned
 * after construction.
 */
package com.callalio.homework.bean

import com.callalio.common.bean.kt.QuestionDetail
import java.io.Serializable

/**
 * Every constructor parameter has a default, so the class can be built with no arguments.
 * onlineHomeworkQuesType sits in the body, so equals, hashCode, copy and toString ignore it.
 */
data class QuesItem(
    val categoriesList: List<List<Categories>> = emptyList(),
    val collect: Boolean = false,
    val from: String = "",
    val id: Int = 0,
    val quesAudio: String? = null,
    val quesBody: String = "",
    val quesBodyNew: String = "",
    val quesChildNum: Int = 0,
    val quesDiffValue: Int = 0,
    val quesGuid: String = "",
    val quesType: OnlineQuesType = OnlineQuesType(),
    var subQuesList: List<SubQues> = emptyList(), //子题
    val title: String = "",
    val updateTime: String = "",
    val useSum: Int = 0,
    var quesNumber: Int = 0, //题号
    var quesDetail: QuestionDetail? = null
) : Serializable {
    /** The marking page's heading of the question's type (一、选择题). */
    var onlineHomeworkQuesType: String? = null
}

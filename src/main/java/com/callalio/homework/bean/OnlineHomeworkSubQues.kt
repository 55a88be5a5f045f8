package com.callalio.homework.bean

import java.io.Serializable

/**
 * 在线作答业务
 * 学生作答情况
 */
data class OnlineHomeworkSubQues(
    val correctResult: String = "",
    val gainScore: String = "",
    val images: String = "",
    val isSelect: Int = 0,
    val multipleChoice: Int = 0,
    val optionNum: Int = 0,
    val replyDetailId: Int = 0,
    val result: String = "",
    val score: String = "",
    val status: String = "",
    val subQuesId: Int = 0,
    val teacherComment: String = ""
) : Serializable

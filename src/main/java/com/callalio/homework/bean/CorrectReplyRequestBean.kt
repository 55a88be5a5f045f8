package com.callalio.homework.bean

/**
 *  ai评讲老师订正请求参数
 */
data class CorrectReplyRequestBean(
    val replyDetailId: Int = 0,
    val correctResult: Boolean = false,
)

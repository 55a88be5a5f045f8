package com.callalio.homework.bean

/**
 * 当前作业一起的在线考试请求
 */
data class SubmitOnlineTestRequestBean(
    val replyDetailId: Int = 0,           //动态参数ID
    val result: String = "",              //作答结果
    val imgFile: ArrayList<String>? = null             //作答结果图片
)

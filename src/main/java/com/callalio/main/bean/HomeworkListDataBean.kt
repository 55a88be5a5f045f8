/*
 * Holds one homework entry as immutable data; each field defaults to empty text or zero.
 */
package com.callalio.main.bean

data class HomeworkListDataBean(
    val id: String = "",
    val name: String = "",
    val classId: String = "",
    val className: String = "",
    val publishTime: String = "",
    val quesNum: Int = 0,
    val plainCollectNum: Int = 0,
    val realCollectNum: Int = 0
)

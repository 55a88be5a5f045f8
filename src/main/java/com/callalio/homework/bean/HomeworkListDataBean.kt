package com.callalio.homework.bean

/**
 * 班级作业列表
 */
data class HomeworkListDataBean(
    val id: String = "",
    val name: String = "",
    val classId: String = "",
    val className: String = "",
    val publishTime: String = "",
    val quesNum: Int = 0,
    val plainCollectNum: Int = 0,
    val realCollectNum: Int = 0,
    val failNum: Int = 0,
    val successNum: Int = 0,
    val unScanNum: Int = 0,
    val total: Int = 0,
)

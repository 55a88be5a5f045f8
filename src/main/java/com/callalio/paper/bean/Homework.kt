package com.callalio.paper.bean

//item-班级历史作业
data class Homework(
    val avgScore: Float = 0f, //班级平均分
    val classId: String = "",
    val className: String = "", //班级名称
    val failNum: Int = 0,
    val id: String = "",
    val name: String = "", //作业名称
    val plainCollectNum: Int = 0,
    val publishTime: String = "",
    val quesNum: Int = 0,
    val realCollectNum: Int = 0,
    val score: Float = 0f, //作业满分
    val successNum: Int = 0,
    val total: Int = 0,
    val unScanNum: Int = 0,
    val gainRate: String = "" //作业完成率
)

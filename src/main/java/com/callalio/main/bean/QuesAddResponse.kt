package com.callalio.main.bean

/**
 * 昨日及近七日题目新增数量的返回值
 */
data class QuesAddResponse(
    val quesYesterdayTotal: String = "",
    val quesSevenDaysTotal: String = ""
)

package com.callalio.homework.bean

/**
 * 学生成绩排名请求Bean
 */
data class StuScoreRankRequestBean(
  val homeworkId: String = "",
  val classId: String = ""
)

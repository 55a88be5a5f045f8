package com.callalio.homework.bean

import java.io.Serializable

/**
 * 学生成绩排名 Bean
 */
data class StuScoreRankBean(
  var name: String? = null,
  var studentNo: String? = null,
  var score: Float? = null,
  var imgUrl: String? = null,
  var imgNum: Int? = null
): Serializable

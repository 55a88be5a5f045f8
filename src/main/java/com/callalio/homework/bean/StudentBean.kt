package com.callalio.homework.bean

/**
 *学生列表接口响应Bean
 */
data class StudentBean(
  val id: Int = 0,
  val name: String = "",
  val studentNo: String? = null,
  val className: String = "",
  var selected: Boolean = false
)

/*
 * Immutable, serializable type record nested as QuestionDetail.type; its values default to zero,
 * empty or false.
 */
package com.callalio.common.bean.kt

import java.io.Serializable

data class QuesDetailType(
  val bankId: Int = 0,
  val id: Int = 0,
  val money: Double = 0.0,
  val name: String = "",
  val orderIndex: Int = 0,
  val pId: Int = 0,
  val selectType: Boolean = false
) : Serializable

/*
 * Serializable id, name and numeric value, nested as QuestionDetail.diff.
 */
package com.callalio.common.bean.kt

import java.io.Serializable

data class QuesDetailDiff(
  val id: Int = 0,
  val name: String = "",
  val value: Double = 0.0
) : Serializable

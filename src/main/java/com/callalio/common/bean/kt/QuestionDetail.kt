/*
 * Immutable, serializable question record that nests a QuesDetailDiff, a QuesDetailType and a
 * KnowledgeBean list.
 */
package com.callalio.common.bean.kt

import com.callalio.common.bean.KnowledgeBean
import java.io.Serializable

/**
 * Only audio, diff and type default to null; the other strings default to empty, the counts to 0
 * and knowledges to an empty list.
 */
data class QuestionDetail(
  val answerImg: String = "",
  val audio: String? = null,
  val auth: Int = 0,
  val body: String = "",
  val childCount: Int = 0,
  val diff: QuesDetailDiff? = null,
  val id: Int = 0,
  val indexCount: Int = 0,
  val knowledgeInfo: String = "",
  val knowledges: List<KnowledgeBean> = listOf(),
  val parseImg: String = "",
  val time: String = "",
  val title: String = "",
  val type: QuesDetailType? = null,
  val useCount: Int = 0
) : Serializable

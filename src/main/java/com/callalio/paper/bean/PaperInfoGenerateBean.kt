/*
 * Serializable filter set for generating a paper: subject, question type, difficulty, knowledge
 * point IDs, ordering and province.
 */
package com.callalio.paper.bean

import com.callalio.common.bean.Diff
import java.io.Serializable

data class PaperInfoGenerateBean(
    val subjectId: String = "",
    val quesType: QuesType = QuesType(),
    val quesDiff: Diff = Diff(),
    val knowledges: List<String>? = arrayListOf(),
    val orderBy: Int? = null,
    val province: Int? = null
):Serializable

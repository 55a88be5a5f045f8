/*
 * Serializable training request holding subject, class, question count and optional knowledge ids,
 * all defaulted.
 */
package com.callalio.paper.bean

import java.io.Serializable
import java.util.ArrayList

data class GenerateTrainingRequestBean(
    val subjectId: String = "",
    val quesCount: Int = 0,
    val classId: String = "",
    val knowledgeIds: ArrayList<String?>? = null
) : Serializable

/*
 * Nullable fields, all defaulting to null, holding a paper title, priority level, question type
 * list and question way.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class JsonContent(
    val PaperTitle: String? = null,
    val PriorityLevel: PriorityLevelPC? = null,
    val QuesTypeList: List<QuestionTypePC>? = null,
    val QuestionWay: QuestionWayPC? = null
) : Serializable

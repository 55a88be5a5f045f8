/*
 * Holds a serializable paper record, and every field is a nullable var that defaults to null.
 */
package com.callalio.common.bean

import java.io.Serializable

data class ContentBean(
    var dbid: Int? = null,
    var paperTitle: String? = null,
    var priorityLevel: PriorityLevel? = null,
    var questionWay: QuestionWay? = null,
    var quesTypeList: List<QuestionType>? = null
) : Serializable

/*
 * Question type with a required ID and Name, plus an optional count and QuesListItemPC list.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class QuestionTypePC(
    var ID: Int,
    var Name: String,
    var QuesNum: Int? = null,
    var QuesList: List<QuesListItemPC>? = null
) : Serializable

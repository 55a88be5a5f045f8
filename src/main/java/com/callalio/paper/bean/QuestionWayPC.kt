/*
 * Entry whose ID, Name and QuestionWayContentPC list are all nullable and default to null.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class QuestionWayPC(
    var ID: Int? = null,
    var Name: String? = null,
    var Content: List<QuestionWayContentPC>? = null
) : Serializable

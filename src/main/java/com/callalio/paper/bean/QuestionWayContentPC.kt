/*
 * Groups kId, kName, a textbook ID and name, and an optional GradeItemPC list, all defaulting to
 * null.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class QuestionWayContentPC(
    var kId: String? = null,
    var kName: String? = null,
    var TextBookID: String? = null,
    var TextBookName: String? = null,
    var GradeList: List<GradeItemPC>? = null
) : Serializable

package com.callalio.common.bean

/**
 * All three fields are non-null Strings with defaults, so every argument is optional.
 */
data class PaperAnalysisRequestBean(
    val subjectId: String = "",
    val type: String = "",
    val source: String = ""
) {
    /** The source given as a number (0: none, the basket's analysis), as the basket analysis builds it. */
    constructor(subjectId: String, type: String, source: Int) : this(subjectId, type, source.toString())
}

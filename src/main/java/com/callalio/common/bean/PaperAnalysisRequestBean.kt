package com.callalio.common.bean

/**
 * All three fields are non-null Strings with defaults, so every argument is optional.
 */
data class PaperAnalysisRequestBean(
    val subjectId: String = "",
    val type: String = "",
    val source: String = ""
)

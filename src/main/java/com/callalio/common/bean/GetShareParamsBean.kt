package com.callalio.common.bean

/**
 * subjectId and shareType are non-null with empty defaults; the other ids may be null.
 */
data class GetShareParamsBean(
        val sourceId: String? = null,
        val subjectId: String = "",
        val shareType: String = "",
        val childId: String? = null,
        val treeId: String? = null
)

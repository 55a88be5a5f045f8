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
) {
    /** Java's form of the defaults: each set bit of mask (bit 0 = sourceId) takes that field's default. */
    constructor(sourceId: String?, subjectId: String, shareType: String, childId: String?, treeId: String?, mask: Int, marker: Nothing?) : this(
        if (mask and 1 != 0) null else sourceId,
        if (mask and 2 != 0) "" else subjectId,
        if (mask and 4 != 0) "" else shareType,
        if (mask and 8 != 0) null else childId,
        if (mask and 16 != 0) null else treeId
    )
}

package com.callalio.common.bean

import java.io.Serializable

/**
 * 描述 : 试题收藏Bean类
 */
data class QuesCollectBean(
    val quesId: Int = 0,
    val subjectId: Int = 0,
    val folderId: Int? = null,
    val chapterId: Int? = null,
    val knowledgeId: Int? = null
): Serializable {
    /** Java's form of the defaults: each set bit of mask (bit 0 = quesId) takes that field's default. */
    constructor(quesId: Int, subjectId: Int, folderId: Int?, chapterId: Int?, knowledgeId: Int?, mask: Int, marker: Nothing?) : this(
        if (mask and 1 != 0) 0 else quesId,
        if (mask and 2 != 0) 0 else subjectId,
        if (mask and 4 != 0) null else folderId,
        if (mask and 8 != 0) null else chapterId,
        if (mask and 16 != 0) null else knowledgeId
    )
}

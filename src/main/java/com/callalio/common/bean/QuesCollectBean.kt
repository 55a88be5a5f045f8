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
): Serializable

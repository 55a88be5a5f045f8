/*
 * Names a paper to collect within a subject, plus optional folder, chapter, knowledge point and
 * directory targets, each left null when not given.
 */
package com.callalio.common.bean

import java.io.Serializable

data class PaperCollectBean(
    val paperId: String = "",           // 试卷ID
    val subjectId: Int = 0,             // 学科ID
    val folderId: Int? = null,          // 收藏夹ID
    val chapterId: Int? = null,         // 章节ID
    val knowledgeId: Int? = null,       // 知识点ID
    val userBankCollectType: String? = null,         // 存入哪个目录
): Serializable

package com.callalio.paper.bean

/**
 * The id lists default to null rather than empty, and bankId defaults to zero.
 */
data class UserBankFolderPaperBody(
    val folderIds: List<Int>? = null,
    val paperIds: List<Int>? = null,
    val quesIds: List<Int>? = null,
    val bankId: Int = 0,
)

/** The body as the bank's question delete names it: the questions taken out of the bank [studyLevelId] (its subject). */
fun UserBankFolderPaperBody(title: String?, mapping: Any?, questionIds: List<Int>, studyLevelId: Int) =
    UserBankFolderPaperBody(quesIds = questionIds, bankId = studyLevelId)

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

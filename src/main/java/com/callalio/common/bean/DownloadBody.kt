package com.callalio.common.bean

import java.io.Serializable

/**
 * Only subjectId and type have no default. Passing null explicitly to a defaulted nullable field
 * such as fileFormat replaces its default.
 */
data class DownloadBody(
    val subjectId: Int, // 学科ID
    val type: String,
    val answerType: String = "NORMAL", // 答案类型
    val parseType: String? = null, // 解析类型
    val originType: String? = null, // 原文类型
    val source: String? = null,
    val audioType: String? = null, // 听力原文类型
    val cardId: Int? = null, // 卡片ID
    val fileFormat: String? = "DOCX", // 文件格式
    val paperSize: String? = "A4",
    val formulaType: String? = "MATHTYPE", // 公式编码
    val userBankFolderId: String = "-1", // -1是默认
    val paperName: String? = null,
    val userScore: Int? = null,
    val showAnswerArea: Boolean? = null,
    val scene: ArrayList<Int>? = null,
    val knowledge: Boolean? = false,
    val diff: Boolean? = false
) : Serializable

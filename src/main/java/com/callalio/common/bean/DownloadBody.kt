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
    val diff: Boolean? = false,
    val downloadMode: String? = null, // 下载模式
    val resourceType: String? = null, // 资源类型
    val versionType: String? = null // 版本类型
) : Serializable {
    /**
     * The form that names the first twelve fields and, in mask, those left to their defaults (bit n
     * for field n: answerType 2, fileFormat 8, paperSize 9, formulaType 10, userBankFolderId 11).
     */
    constructor(
        subjectId: Int, type: String, answerType: String?, parseType: String?, originType: String?, source: String?,
        audioType: String?, cardId: Int?, fileFormat: String?, paperSize: String?, formulaType: String?,
        userBankFolderId: String?, mask: Int, marker: Any?
    ) : this(
        subjectId, type, if (mask and 0x4 != 0 || answerType == null) "NORMAL" else answerType, parseType, originType,
        source, audioType, cardId, if (mask and 0x100 != 0) "DOCX" else fileFormat, if (mask and 0x200 != 0) "A4" else paperSize,
        if (mask and 0x400 != 0) "MATHTYPE" else formulaType,
        if (mask and 0x800 != 0 || userBankFolderId == null) "-1" else userBankFolderId
    )

    /**
     * The download settings' request: download mode, file format and resource type, the audio naming
     * and coupon, version and answer type, where the analysis goes ("0" after the paper, "-1" apart)
     * and the paper's name.
     */
    constructor(
        subjectId: Int, type: String, downloadMode: String, fileFormat: String, resourceType: String, source: String,
        audioType: String, cardId: Int?, versionType: String, answerType: String, analysisPlace: String, paperName: String?
    ) : this(
        subjectId, type, answerType, null, null, source, audioType, cardId, fileFormat, "A4", "MATHTYPE", analysisPlace,
        paperName, null, null, null, false, false, downloadMode, resourceType, versionType
    )
}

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
     * The form that names the first twelve fields in the download requests' order (as the 12-field form below) and, in
     * mask, those left to their defaults (bit n for field n: fileFormat 3, answerType 9, userBankFolderId 10).
     */
    constructor(
        subjectId: Int, type: String, downloadMode: String?, fileFormat: String?, resourceType: String?, source: String?,
        audioType: String?, cardId: Int?, versionType: String?, answerType: String?, userBankFolderId: String?,
        paperName: String?, mask: Int, marker: Any?
    ) : this(
        subjectId, type, if (mask and 0x200 != 0 || answerType == null) "NORMAL" else answerType, null, null, source,
        audioType, cardId, if (mask and 0x8 != 0) "DOCX" else fileFormat, "A4", "MATHTYPE",
        if (mask and 0x400 != 0 || userBankFolderId == null) "-1" else userBankFolderId,
        paperName, null, null, null, false, false, downloadMode, resourceType, versionType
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

    /** The same request paying part of the price with the user's points. */
    fun withUserScore(userScore: Int?) = copy(userScore = userScore)
}

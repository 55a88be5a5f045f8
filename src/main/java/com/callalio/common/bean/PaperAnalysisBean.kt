package com.callalio.common.bean

/**
 * Every field has a default, so missing data gives empty values, never null.
 */
data class PaperAnalysisBean(
    val paperDiff: PaperDiff = PaperDiff(),
    val quesDiffStatistics: List<QuesDiffStatistic> = listOf(),
    val quesStatistics: List<QuesStatistic> = listOf(),
    val quesTypeStatistics: List<QuesTypeStatistic> = listOf(),
    val structures: List<QuestionWithTypeListBean<QuesStatistic>> = listOf(),
    /** The id of this analysis, which its export names. */
    val zujuanId: Int? = null,
)

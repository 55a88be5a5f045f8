/*
 * Bundles paper difficulty, question statistics and score structures; only structures defaults to
 * non-null.
 */
package com.callalio.common.bean

import java.io.Serializable

data class ScoreSettingBean(
    val paperDiff: PaperDiff? = null,
    val quesTypeStatistics: List<QuesTypeStatistics>? = null,
    val quesDiffStatistics: List<QuesDiffStatistics>? = null,
    val structures: List<ScoreStructure> = arrayListOf()
) : Serializable

/*
 * Immutable record of one result: several text forms, timing, confidence, gender and a nested
 * StashResult.
 */
package com.callalio.common.bean

/**
 * Every property has a default, so missing values become empty strings, zeros or empty lists.
 */
data class Payload(
    val audio_extra_info: String = "",
    val begin_time: Int = 0,
    val confidence: Double = 0.0,
    val fixed_result: String = "",
    val gender: String = "",
    val gender_score: Int = 0,
    val index: Int = 0,
    val result: String = "",
    val sentence_id: String = "",
    val stash_result: StashResult = StashResult(),
    val status: Int = 0,
    val time: Int = 0,
    val unfixed_result: String = "",
    val words: List<Any> = listOf()
)

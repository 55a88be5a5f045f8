/*
 * Holds an order request body; forecastPrice has no default, so every construction must pass it.
 */
package com.callalio.common.bean

data class OrderBodyBean constructor(
    val type: String? = null,
    val id: Int = 0,
    val subjectId: Int? = null,
    val channel: String = "",
    val cardId: Int? = null,
    val forecastPrice: String?,
    val userScore: Int = 0,
)

/*
 * Groups a type, an integer amount and a channel string; omitted arguments become empty strings or
 * zero.
 */
package com.callalio.common.bean

data class StoreOrderBodyBean(
    val type: String = "",
    val amount: Int = 0,
    val channel: String = ""
)

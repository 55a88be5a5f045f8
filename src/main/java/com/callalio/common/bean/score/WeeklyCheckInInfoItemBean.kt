/*
 * Describes one day of the weekly check-in list by day number, score, status and a today marker.
 */
package com.callalio.common.bean.score

data class WeeklyCheckInInfoItemBean(
    val dayNum: Int = 0,
    val score: Int = 0,
    val status: Boolean = false,
    val msg: String = "",//领取结果提示
    val today: Boolean = false
)

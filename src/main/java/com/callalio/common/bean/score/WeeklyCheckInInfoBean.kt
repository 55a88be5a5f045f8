/*
 * Summarises a week of check-ins; the day list defaults to null rather than empty, so readers must
 * null-check it.
 */
package com.callalio.common.bean.score

data class WeeklyCheckInInfoBean(
    val streak: String = "",
    val todayIsCheck: Boolean = false,
    val weeklyCheckInList: ArrayList<WeeklyCheckInInfoItemBean>? = null
)

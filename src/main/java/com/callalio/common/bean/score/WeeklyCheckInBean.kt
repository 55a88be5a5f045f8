/*
 * Carries a check-in score, a coupon flag with its price, and a download flag, each defaulting to
 * zero or false.
 */
package com.callalio.common.bean.score

data class WeeklyCheckInBean(
    val score: Int = 0,
    val isCoupon: Boolean = false,
    val couponPrice: Int=0,
    val isDownload: Boolean = false
)

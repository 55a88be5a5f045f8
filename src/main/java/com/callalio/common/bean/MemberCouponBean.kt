/*
 * Member coupon data with string fields, a nullable expain and a selected flag.
 */
package com.callalio.common.bean

data class MemberCouponBean(
    val id: String = "",
    val price: String = "",
    val priceDesc: String = "",
    val name: String = "",
    val endTime: String = "",
    val expain: String? = null,
    val selected: Boolean = false
)

/*
 * Wraps one batch of coupons together with the count, total and finished values sent alongside it.
 */
package com.callalio.common.bean

import java.io.Serializable

data class CouponResponseBean(
    var list: ArrayList<CouponBean> = arrayListOf(),
    var count:Int = 0,
    var total:Int = 0,
    var finished:Boolean = false
):Serializable

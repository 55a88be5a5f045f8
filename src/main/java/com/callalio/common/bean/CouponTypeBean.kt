/*
 * Holds a coupon type's id and name, nested in each CouponBean.
 */
package com.callalio.common.bean

import java.io.Serializable

data class CouponTypeBean(
    var id: Int=0,
    var name: String=""
):Serializable

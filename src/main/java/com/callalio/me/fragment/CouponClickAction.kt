/*
 * No-op handler for coupon clicks.
 */
package com.callalio.me.fragment

import com.callalio.common.bean.CouponBean

val CouponClickAction: (CouponBean) -> Unit = {
}

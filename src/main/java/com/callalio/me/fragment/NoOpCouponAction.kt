/*
 * Empty coupon callback that ignores the CouponBean it receives.
 */
package com.callalio.me.fragment

import com.callalio.common.bean.CouponBean

object NoOpCouponAction : (CouponBean) -> Unit {
    override fun invoke(item: CouponBean) {
    }
}

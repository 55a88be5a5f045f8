/*
 * Adapter callback that stores each tapped coupon on the given CouponActivity.
 */
package com.callalio.common.activity

import com.callalio.common.bean.CouponBean

class CouponSelectCallback(
    private val activity: CouponActivity
) : (CouponBean) -> Unit {

    override fun invoke(data: CouponBean) {
        activity.selectedCoupon = data
    }
}

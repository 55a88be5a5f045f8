package app.click

import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.CouponBean


/** The coupon chosen on the web purchase sheet for the member type being bought. */
internal val WebActivity.selectedCouponId: Int
    get() = if (memberType == "ENJOY") enjoyCouponId else plusCouponId

@JvmName("markSelected")
internal fun CouponBean.setSelected(value: Boolean) {
    selected = value
}

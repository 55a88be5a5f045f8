/*
 * Opens the coupon list from the purchase sheet, passing the shared coupon list, the activity's
 * current coupon choice and the member price as a float.
 */
package app.click

import com.callalio.common.activity.CouponActivity
import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberResponse
import kotlin.jvm.internal.Ref

/** Coupon row of the web purchase sheet: opens the coupon list. */
class CouponPickAction(
    val couponsRef: Ref.ObjectRef<ArrayList<CouponBean>>,
    val activity: WebActivity,
    val member: MemberResponse.MemberBean
) : (String) -> Unit {

    override fun invoke(payType: String) {
        for (coupon in couponsRef.element) {
            // Every flag is reset, so only the coupon whose id matches the activity's chosen id
            // shows as selected.
            coupon.isSelected = coupon.id == activity.selectedCouponId
        }
        activity?.also {
            CouponActivity.openCouponList(
                it,
                "PLUS",
                couponsRef.element,
                it.selectedCouponId,
                member.price.toFloat()
            )
        }
    }
}

package app.click

import com.callalio.common.activity.CouponActivity
import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberResponse
import kotlin.jvm.internal.Ref

/** Coupon row of the web purchase sheet: opens the coupon list for the activity's member type. */
class CouponPickAction(
    val couponsRef: Ref.ObjectRef<ArrayList<CouponBean>>,
    val activity: WebActivity,
    val member: MemberResponse.MemberBean
) : (String) -> Unit {

    override fun invoke(payType: String) {
        val selectedId = if (activity.memberType == "ENJOY") activity.enjoyCouponId else activity.plusCouponId
        // Only the coupon matching the activity's current selection is marked, and all others are
        // cleared. The list then opens with the right check state.
        for (coupon in couponsRef.element) {
            coupon.selected = coupon.id == selectedId
        }
        CouponActivity.launch(activity, activity.memberType, couponsRef.element, selectedId, member.price.toFloat())
    }
}

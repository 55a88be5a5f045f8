package app.click

import com.callalio.common.activity.CouponActivity
import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberResponse
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class CouponPickAction(
    val couponsRef: Ref.ObjectRef<ArrayList<CouponBean>>,
    val activity: WebActivity,
    val member: MemberResponse.MemberBean
) : Lambda<Any>(1), Function1<Any, Any> {

    override fun invoke(v: Any): Any {
        // Only the coupon matching the activity's current selection is marked, and all others are
        // cleared. The list then opens with the right check state.
        for (coupon in couponsRef.element) {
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
        return kotlin.Unit
    }
}

/*
 * Handles a click by syncing each coupon's selected flag with the activity's ENJOY coupon id and
 * then opening the coupon picker for ENJOY with that list, the id and the member price.
 */
package app.click

import com.callalio.common.activity.CouponActivity
import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberResponse
import kotlin.jvm.internal.Ref

/** 标记当前选中的 ENJOY 优惠券，并打开优惠券选择页。 */
internal class CouponSelectAction2(
    private val couponListRef: Ref.ObjectRef<ArrayList<CouponBean>>,
    private val activity: WebActivity,
    private val memberItem: MemberResponse.MemberBean,
) : Function1<String, Unit> {
    override fun invoke(type: String): Unit {
        for (bean in couponListRef.element) {
            // Every bean is rewritten, so any earlier selection is cleared; while the id is 0, no
            // coupon is marked unless one has id 0.
            bean.setSelected(bean.id == activity.enjoyCouponId)
        }
        if (activity != null) {
            val finalMemberItem = memberItem
            CouponActivity.start(
                activity, "ENJOY", couponListRef.element,
                activity.enjoyCouponId, finalMemberItem.price.toFloat()
            )
        }
        return Unit
    }
}

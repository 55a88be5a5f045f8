/*
 * Callback whose type argument is ignored: it flags the coupon whose id matches the activity's
 * selected coupon id, then opens the coupon picker with the whole list, that selected id and the
 * member item's price as a Float.
 */
package app.click

import com.callalio.common.activity.CouponActivity
import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberResponse
import kotlin.jvm.internal.Ref

class CouponSelectAction(
    private val couponsState: Ref.ObjectRef<ArrayList<CouponBean>>,
    private val webActivity: WebActivity,
    private val memberBean: MemberResponse.MemberBean,
) : (String) -> Unit {
    override fun invoke(type: String) {
        for (coupon in couponsState.element) {
            // Assigns the flag to every coupon, so a coupon selected earlier that no longer
            // matches is cleared.
            coupon.isSelected = coupon.id == webActivity.selectedCouponId
        }
        webActivity.let {
            CouponActivity.select(
                it,
                "UENJOY",
                couponsState.element,
                it.selectedCouponId,
                memberBean.price.toFloat(),
            )
        }
    }
}

package app.member

import android.view.View
import com.callalio.common.activity.CouponActivity
import com.callalio.common.activity.WebActivity
import com.callalio.common.fragment.MemberFragment

/**
 * Member page clicks: kind 0 opens the member service agreement, kind 1 the coupon choice for the
 * goods being paid (usable coupons first, the chosen one marked).
 */
class AgreementClickListener(private val fragment: MemberFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.context ?: return
        when (kind) {
            0 -> WebActivity.start(context, "会员服务协议", "https://app.example/app-h5/html/member-agreement.html")
            else -> CouponActivity.launch(
                context,
                fragment.payType,
                fragment.sortCoupons(fragment.couponList, fragment.payType, fragment.totalPrice),
                fragment.selectedCouponId ?: 0,
                fragment.totalPrice
            )
        }
    }
}

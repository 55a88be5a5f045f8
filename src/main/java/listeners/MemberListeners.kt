package listeners

import android.view.View
import com.callalio.common.activity.CouponActivity
import com.callalio.common.activity.WebActivity
import com.callalio.me.activity.MemberActivity

/** The ENJOY page's rights text (kind 29): the ENJOY page. */
class ClickListener(private val activity: MemberActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = activity.showEnjoyFragment(activity.enjoyMembers, activity.coupons)
}

/** The agreement link (kind 27): the member service agreement. */
class TextClickListener(private val activity: MemberActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = WebActivity.start(activity, "会员服务协议", "https://app.example/app-h5/html/member-agreement.html")
}

/** The coupon row (kind 24): the coupons of the page shown, usable ones first, the chosen one marked. */
class CloseClickListener(private val activity: MemberActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val type = if (activity.memberType == 1) "PLUS" else "ENJOY"
        val price = (if (activity.memberType == 1) activity.plusPrice else activity.enjoyPrice).toFloat()
        val chosen = if (activity.memberType == 1) activity.plusCouponId else activity.enjoyCouponId
        CouponActivity.launch(activity, type, activity.sortCoupons(activity.coupons, type, price), chosen, price)
    }
}

package member

import android.view.View
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.me.activity.MemberActivity
import callback.ApiCallback
import java.util.TimerTask

/** The member screen's page headers (kind 0) and its pay button (kind 1): the PLUS page, or the purchase. */
class IntentClickListener(private val activity: MemberActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) activity.showPlusFragment(activity.plusMembers, activity.coupons)
        else activity.subjectViewModel.checkMemberPermission()
    }
}

/** The ENJOY page's header (kind 0) and the points deduction row (kind 1), which starts the purchase with the points. */
class OkClickListener(private val activity: MemberActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) activity.showEnjoyFragment(activity.enjoyMembers, activity.coupons)
        else activity.subjectViewModel.checkMemberPermission()
    }
}

/** Runs on the Timer's thread: asks for the paid state of the screen's order. */
class PollTimerTask(private val activity: MemberActivity) : TimerTask() {
    override fun run() {
        activity.couponViewModel.checkStatus(activity.orderNo)
    }
}

/**
 * The member goods, asked for once the coupons have come: the PLUS and ENJOY plans are kept and the
 * page shown is built again with them.
 */
class CouponListCallback(private val activity: MemberActivity) : ApiCallback<RetrofitBaseBean<MemberResponse>> {
    override fun onSuccess(result: RetrofitBaseBean<MemberResponse>) {
        activity.hideLoading()
        val goods = result.data ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        activity.plusMembers.clear()
        activity.plusMembers.addAll(goods.plus)
        activity.enjoyMembers.clear()
        activity.enjoyMembers.addAll(goods.enjoy)
        if (activity.memberType == 1) activity.showPlusFragment(activity.plusMembers, activity.coupons)
        else activity.showEnjoyFragment(activity.enjoyMembers, activity.coupons)
    }

    override fun onError(message: String?) {
        activity.hideLoading()
        activity.showError(message)
    }
}

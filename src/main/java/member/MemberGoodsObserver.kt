package member

import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.fragment.MemberFragment
import toast.ToastUtil2

/**
 * Member goods reply: keeps the three goods lists on the member page and shows the page of the
 * current tab (tab 2 the exclusive goods, otherwise the premium ones) with the coupons loaded
 * before.
 */
class MemberGoodsObserver(private val fragment: MemberFragment) : BaseApiCallback() {
    override fun onSuccess(data: Any?) {
        LoadingDialogs.dismiss()
        val goods = (data as RetrofitBaseBean<*>?)?.data as MemberResponse? ?: return
        if (!fragment.isAdded) return
        fragment.memberList = ArrayList(goods.enjoy)
        fragment.uenjoyMembers = ArrayList(goods.uenjoy)
        fragment.plusMembers = ArrayList(goods.plus)
        if (fragment.currentTab == 2) {
            fragment.showExclusiveFragment(fragment.memberList, fragment.couponList)
        } else {
            fragment.showPremiumFragment(fragment.uenjoyMembers, fragment.couponList)
        }
    }

    override fun showToast(msg: String?) {
        LoadingDialogs.dismiss()
        if (!msg.isNullOrEmpty()) ToastUtil2.show(msg)
    }
}

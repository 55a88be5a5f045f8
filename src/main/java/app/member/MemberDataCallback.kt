/*
 * Fills MemberFragment's member lists from a MemberResponse and shows the child fragment for the
 * current tab. Both callbacks hide the loading dialog first, and errors or null data open the
 * fragment's popup. The enjoy list feeds plusMembers and the uenjoy list feeds memberList, keeping
 * only visible beans. The month from webDefaultMonthArg is preselected only in the list whose tab
 * index matches tabIndexArg.
 */
package app.member

import android.text.TextUtils

import com.callalio.common.R
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.fragment.MemberFragment

import app.loading.LoadingDialogs

import app.network2.BaseApiCallback

internal class MemberDataCallback(private val fragment: MemberFragment) : BaseApiCallback() {
    override fun showToast(errMsg: String?) {
        LoadingDialogs.hideLoading()
        fragment.createPopupOperating(errMsg)
    }

    override fun onSuccess(`object`: Any?) {
        val result: RetrofitBaseBean<MemberResponse> = `object` as RetrofitBaseBean<MemberResponse>
        LoadingDialogs.hideLoading()
        // The loading dialog is hidden before this check so it does not stay up for a detached
        // fragment, which then ignores the result.
        if (!fragment.isAdded) return

        if (result.data != null) {

            fragment.run {
                // Clearing first makes a repeated response replace the lists rather than append to
                // them.
                uenjoyMembers.clear()
                plusMembers.clear()
                memberList.clear()
            }

            result.data.enjoy?.forEach { enjoyBean: MemberResponse.MemberBean ->
                if (fragment.tabIndexArg.value  == 2) {
                    if (!fragment.webDefaultMonthArg.value.isNullOrEmpty()) {
                        // Every bean in this list gets isSelected written, true or false,
                        // invisible beans included. Example: default month "12" selects the bean
                        // with month "12" and deselects one with "3".
                        enjoyBean.isSelected = TextUtils.equals(
                            enjoyBean.month,
                            fragment.webDefaultMonthArg.value
                        )
                    }
                }
                if (enjoyBean.visible) {
                    fragment.plusMembers.add(enjoyBean)
                }
            }

            result.data.uenjoy?.forEach { enjoyBean: MemberResponse.MemberBean ->
                if (fragment.tabIndexArg.value == 0) {
                    if (!fragment.webDefaultMonthArg.value.isNullOrEmpty()) {
                        enjoyBean.isSelected = TextUtils.equals(
                            enjoyBean.month,
                            fragment.webDefaultMonthArg.value
                        )
                    }
                }
                if (enjoyBean.visible) {
                    fragment.memberList.add(enjoyBean)
                }
            }
            // Only tabs 0 and 2 render, so any other currentTab leaves the lists filled and shows
            // nothing.
            when (fragment.currentTab) {
                0 -> fragment.showPremiumFragment(
                    fragment.memberList,
                    fragment.couponList
                )
                2 -> {
                    fragment.showExclusiveFragment(
                        fragment.plusMembers,
                        fragment.couponList
                    )
                }
            }
        } else {
            fragment.createPopupOperating(fragment.getString(R.string.info_get_fail))
        }
    }
}

/*
 * Handles a tap on an unused coupon. It copies the coupon's type and parsed rule onto the
 * UnusedCardFragment. It then either refreshes member data, refuses with a toast, or shows a
 * confirmation dialog. The fragment is the shared state: cardType, rule, cardTitle and couponName
 * are written here and read back by ExchangeCouponAction when the user confirms, so they must be
 * set before the dialog is shown.
 */
package com.callalio.me.fragment

import android.text.SpannableString
import app.extensions.ToastUtil
import com.google.gson.Gson
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.RuleBean
import com.callalio.common.dialog.CommonActivationCardDialog

class CouponActivationDialogAction constructor(unusedCardFragment: UnusedCardFragment) : (CouponBean) -> Unit {
    private val unusedCardFragment: UnusedCardFragment = unusedCardFragment

    override fun invoke(item: CouponBean) {
        val coupon: CouponBean = item
        this.unusedCardFragment.cardType = coupon.type.id
        // Gson returns null for a null rule string, which later leads to the 尊享 title and a name
        // without a period.
        this.unusedCardFragment.rule = Gson().fromJson(coupon.rule, RuleBean::class.java)
        // Type 4 coupons whose member type is ENJOY (not UENJOY) skip the dialog: the coupon id is
        // stored in cardStatus and only a member refresh is requested.
        if (this.unusedCardFragment.cardType == 4 && this.unusedCardFragment.rule?.memberType == "ENJOY") {
            this.unusedCardFragment.cardStatus = coupon.id
            this.unusedCardFragment.memberViewModel.refresh()
            return
        }
        val cardType: Int = this.unusedCardFragment.cardType
        // For any other type 4 coupon, permission id 7, or 3 to 5, stops the exchange with a toast
        // and shows no dialog.
        if (cardType == 4) {
            val permissionId: Int = this.unusedCardFragment.permissionId
            if (permissionId == 7) {
                ToastUtil.showToast("您是PLUS会员，暂不支持兑换优享会员哦～")
                return
            }
            if (permissionId == 3 || permissionId == 4 || permissionId == 5) {
                ToastUtil.showToast("您是e卷通用户，暂不支持兑换优享会员哦～")
                return
            }
        }
        val dialogContent: String = (if (cardType == 5) "是否确认使用激活券" else "是否确认使用兑换券")
        // Member title: PLUS, 优享 for UENJOY, 尊享 otherwise
        val rule: RuleBean? = this.unusedCardFragment.rule
        var cardTitle: String = "PLUS"
        if (rule != null && !rule.memberType.isNullOrEmpty()) {
            val memberType: String? = this.unusedCardFragment.rule?.memberType
            if (memberType != "PLUS") {
                cardTitle = if (memberType == "UENJOY") "优享" else "尊享"
            }
        }
        else {
            // A null rule or an empty memberType also falls back to 尊享.
            cardTitle = "尊享"
        }
        this.unusedCardFragment.cardTitle = cardTitle
        val currentRule: RuleBean? = this.unusedCardFragment.rule
        // Period and unit are prefixed only when both are non-empty, e.g. period 12, unit 个月 and
        // title PLUS give 12个月PLUS会员.
        val couponName: String = if (currentRule != null && !currentRule.period.isNullOrEmpty()
            && !this.unusedCardFragment.rule?.periodUnit.isNullOrEmpty()
        ) {
            "${this.unusedCardFragment.rule?.period}${this.unusedCardFragment.rule?.periodUnit}${this.unusedCardFragment.cardTitle}会员"
        }
        else {
            "${this.unusedCardFragment.cardTitle}会员"
        }
        this.unusedCardFragment.couponName = couponName
        val tipText: SpannableString = if (this.unusedCardFragment.cardType == 5) {
            SpannableString("激活${this.unusedCardFragment.couponName}?")
        }
        else {
            SpannableString("兑换${this.unusedCardFragment.couponName}?")
        }
        val linkSpan: OrangeLinkSpan = OrangeLinkSpan(this.unusedCardFragment.context)
        // The name follows a two-character verb prefix, so for 兑换12个月PLUS会员? the span runs from
        // index 2 to 2 plus the name's length.
        val firstIndex: Int = tipText.indexOf(this.unusedCardFragment.couponName)
        val secondIndex: Int = tipText.indexOf(this.unusedCardFragment.couponName)
        // Highlights the coupon name inside the tip text
        tipText.setSpan(linkSpan, firstIndex, this.unusedCardFragment.couponName.length + secondIndex, 17)
        val dialog: CommonActivationCardDialog = CommonActivationCardDialog()
        dialog.title = "确认使用"
        dialog.content = dialogContent
        dialog.tipText = tipText
        dialog.cancelText = "取消"
        dialog.onCancelClick = NoOpCallback
        dialog.confirmText = "确认"
        // Confirm passes the same coupon to ExchangeCouponAction, which reads the fragment fields
        // set above at click time.
        dialog.onConfirmClick = ExchangeCouponAction(this.unusedCardFragment, coupon)
        this.unusedCardFragment.activationDialog = dialog
        this.unusedCardFragment.activationDialog?.show(this.unusedCardFragment.requireActivity().supportFragmentManager, null)
    }
}

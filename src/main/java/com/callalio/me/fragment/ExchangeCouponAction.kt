/*
 * Runs when the activation dialog is confirmed. It chooses between a member refresh and a card-use
 * request, based on the rule the fragment holds at that moment. Only PLUS and UENJOY rules reach
 * the card view model.
 */
package com.callalio.me.fragment

import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.RuleBean
import com.callalio.common.bean.UseCardBodyBean

class ExchangeCouponAction constructor(unusedCardFragment: UnusedCardFragment, coupon: CouponBean) : () -> Unit {
    private val coupon: CouponBean = coupon

    private val unusedCardFragment: UnusedCardFragment = unusedCardFragment

    override fun invoke() {
        val rule: RuleBean? = this.unusedCardFragment.rule
        // With no rule, or a member type other than PLUS or UENJOY, the coupon id goes into
        // cardStatus and only the member view model is refreshed.
        if (rule == null) {
            this.unusedCardFragment.cardStatus = this.coupon.id
            this.unusedCardFragment.memberViewModel.refresh()
        }
        else {
            if (rule.memberType != "PLUS" && this.unusedCardFragment.rule?.memberType != "UENJOY") {
                this.unusedCardFragment.cardStatus = this.coupon.id
                this.unusedCardFragment.memberViewModel.refresh()
            }
            else {
                // The first argument stays null and only the coupon id is sent. Type 4 UENJOY
                // coupons go through useUenjoyCard; every other case goes through useCard.
                val useCardBody: UseCardBodyBean = UseCardBodyBean(null, this.coupon.id)
                if (this.unusedCardFragment.cardType == 4) {
                    if (this.unusedCardFragment.rule?.memberType == "UENJOY") {
                        this.unusedCardFragment.cardViewModel.useUenjoyCard(useCardBody)
                    }
                    else {
                        this.unusedCardFragment.cardViewModel.useCard(useCardBody)
                    }
                }
                else {
                    this.unusedCardFragment.cardViewModel.useCard(useCardBody)
                }
            }
        }
    }
}

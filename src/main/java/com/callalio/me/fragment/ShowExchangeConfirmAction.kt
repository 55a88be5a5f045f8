/*
 * Takes a chosen subject id and label and completes the pending coupon use. It pairs the subject
 * with the coupon id stored earlier in the fragment's cardStatus. Type 5 coupons are used at once;
 * others first need a confirmation MessageDialog whose confirm button runs UseCardAction.
 */
package com.callalio.me.fragment

import androidx.fragment.app.FragmentActivity
import app.ui.click.MessageBinders.DefaultTwoButtonMessageBinder
import classlist.action.CancelAction
import classlist.action.UseCardAction
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.bean.RuleBean
import com.callalio.common.bean.UseCardBodyBean

class ShowExchangeConfirmAction constructor(unusedCardFragment: UnusedCardFragment) : (Int, String) -> Unit {
    private val unusedCardFragment: UnusedCardFragment = unusedCardFragment

    override fun invoke(subjectId: Int, mSubjectString: String) {
        val useCardBodyBean: UseCardBodyBean = UseCardBodyBean(subjectId, this.unusedCardFragment.cardStatus)
        if (this.unusedCardFragment.cardType == 5) {
            this.unusedCardFragment.cardViewModel.useCard(useCardBodyBean)
        }
        else {
            val activity: FragmentActivity? = this.unusedCardFragment.activity
            // Without an attached activity or a parsed rule, nothing happens.
            if (activity != null) {
                val bean: RuleBean? = this.unusedCardFragment.rule
                if (bean != null) {
                    bean.period
                    // E.g. period 3, unit 个月 and label X give 是否确定立即兑换3个月尊享会员(X)？.
                    val message: String = "是否确定立即兑换" + bean.period + bean.periodUnit + "尊享会员(" + mSubjectString + ")？"
                    val cancelAction: CancelAction = CancelAction
                    val useCardAction: UseCardAction = UseCardAction(this.unusedCardFragment, useCardBodyBean)
                    // Failures while building or showing the dialog are reported to Bugly instead
                    // of crashing the screen.
                    try {
                        val messageDialog: MessageDialog? = MessageDialog.build(DefaultTwoButtonMessageBinder("", message, "取消", cancelAction, "确定", useCardAction, false))
                        messageDialog?.show(activity)
                    }
                    catch (e: Exception) {
                        CrashReport.postCatchedException(e)
                    }
                }
            }
        }
    }
}

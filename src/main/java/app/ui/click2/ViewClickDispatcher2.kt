/*
 * One OnClickListener class serves many screens: onClick records the tap for auto-tracking, then
 * picks its action by the runtime type of target. A target of a type not listed in the when does
 * nothing beyond the tracking. Dialog targets run their action and dismiss themselves; activity
 * and fragment targets start other screens, show dialogs or popups, or switch fragments.
 */
package app.ui.click2

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.filter.ConditionPopupWindow
import app.guide.UpdateCheckHandler
import app.playback.ContextDialog
import com.callalio.common.bean.kt.TimeConditionBean
import com.callalio.common.dialog.ScoreRuleDialog
import com.callalio.common.dialog.SingleAccountDialog
import com.callalio.main.R
import com.callalio.main.dialog.SaveBasketDialog
import com.callalio.main.dialog.UserActivityReceiveDialog
import com.callalio.main.dialog.ZuJuanCenterDialog
import com.callalio.main.fragment.QuesCartFragment
import com.callalio.main.view.GuideLayout
import com.callalio.me.activity.AboutUsActivity
import com.callalio.me.activity.FeedbackActivity
import com.callalio.me.activity.MyFeedbackActivity
import com.callalio.me.activity.MyHelpAndFeedbackActivity
import com.callalio.me.activity.MyUserInfoActivity
import com.callalio.me.activity.SettingsActivity
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.activity.PaperPreviewActivity
import com.callalio.paper.activity.PaperSelectQuesActivity
import com.callalio.paper.activity.StudentAnalysisActivity
import app.paper.ui.TimeFilterSelectCallback
import com.callalio.paper.activity.ZujuanAndScanActivity
import com.lzf.easyfloat.core.FloatingWindowManager
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper

/**
 * Click listener shared by several screens. Each target type has one action; [kind] is the
 * number its call site passes.
 */
class ViewClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Tracking runs first, on every tap, even when the target's branch does nothing.
        DataAutoTrackHelper.trackViewOnClick(view)
        when (target) {
            // 取消保存
            is SaveBasketDialog -> {
                // The listener hears the cancel before dismiss; a null listener just leads
                // straight to dismiss.
                target.listener?.onCancel()
                target.dismiss()
            }
            // 领取第一项活动奖励
            is UserActivityReceiveDialog -> {
                // Dismissed first; if the dialog's context is then null, no reward dialog is
                // shown. Index 0 needs activityConfigDOS to hold at least one entry.
                target.dismiss()
                target.context?.let { ctx ->
                    ContextDialog(ctx, null).show(target.userActivityBean.activityConfigDOS[0].value)
                }
            }
            // 继续组卷
            is ZuJuanCenterDialog -> {
                // onContinueClick runs before dismiss, while the dialog is still showing.
                target.onContinueClick()
                target.dismiss()
            }
            // 单账号用户(只在此类账号下显示): 说明此类账号的限制
            is QuesCartFragment -> SingleAccountDialog {}.show(target.childFragmentManager, "singleAccountDialog")
            // The shade only takes the tap, so nothing beneath the guide reacts.
            is GuideLayout -> Unit
            // 拨打客服电话
            is AboutUsActivity -> {
                // The dialled number is the tapped view's own text, so this listener must be set
                // on a TextView on that screen.
                val phone = (view as TextView).text.toString()
                target.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
            }
            // 奖励说明
            is FeedbackActivity -> ScoreRuleDialog().show(target.supportFragmentManager.beginTransaction(), "")
            // 我的反馈, 未登录时先登录
            is MyHelpAndFeedbackActivity -> {
                // When not logged in, pendingTarget 1 is recorded before the login check starts.
                if (target.loggedIn) {
                    target.startActivity(Intent(target, MyFeedbackActivity::class.java))
                } else {
                    target.pendingTarget = 1
                    target.startVerifyLogin()
                }
            }
            // 选择地区
            is MyUserInfoActivity -> target.getViewModel().loadHomeworkFilters()
            // 检查新版本
            is SettingsActivity -> {
                val liveData = target.viewModel.appUpdateLiveData
                // The observer is attached only once, so repeated taps do not stack handlers; each
                // tap still starts a new update check.
                if (!liveData.hasObservers()) {
                    liveData.observe(target, UpdateCheckHandler(target))
                }
                target.viewModel.checkAppUpdate()
            }
            // 回到列表顶部
            is ChapterSelectQuesActivity -> target.findViewById<RecyclerView>(R.id.rvQuestions).scrollToPosition(0)
            is PaperPreviewActivity -> target.startDownloadCheck()
            // 展开 / 收起已选试卷
            is PaperSelectQuesActivity -> {
                val textView = view as TextView
                // The label holds the state: "收起" switches it to "展开" and shows the paper list
                // float; any other text switches it to "收起", hides the float window for this
                // page's tag, shows the border and the basket.
                if (textView.text.toString() == "收起") {
                    textView.text = "展开"
                    target.showPaperListFloat()
                } else {
                    textView.text = "收起"
                    FloatingWindowManager.visible(false, target.getPageTag(), false)
                    target.findViewById<FrameLayout>(R.id.borderView).visibility = View.VISIBLE
                    target.showBasketFragment()
                }
            }
            is ZujuanAndScanActivity -> target.showScanFragment()
            // 时间筛选
            is StudentAnalysisActivity -> {
                // The popup drops down under this time view.
                val timeView = target.getCachedView(R.id.tv_time) as AppCompatTextView
                // Without a loaded filter or its time conditions, the tap does nothing.
                val items = target.homeworkFilter?.timeCondition ?: return
                // Built on the first tap and cached in timeConditionLiveData, then reused; items
                // are labelled by name, the second lambda tests each against target.timeCondition,
                // and picks go to TimeFilterSelectCallback.
                val popup = target.timeConditionLiveData ?: ConditionPopupWindow<TimeConditionBean>(
                    target,
                    { it.name },
                    { it == target.timeCondition },
                    TimeFilterSelectCallback(target)
                ).also { target.timeConditionLiveData = it }
                // Items are set again on every tap, so a reused popup shows the current
                // conditions.
                popup.setItems(items)
                popup.showAsDropDown(timeView)
            }
        }
    }
}

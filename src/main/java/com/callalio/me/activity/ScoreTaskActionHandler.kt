/*
 * Turns an integer action code from the score center into list scrolling, a commodity exchange
 * dialog or task handling on the activity. Codes 1 and 2 move activity.recycler, code 3 records
 * the commodity type and shows a CommonExchangeDialog, and code 4 branches first on task.event and
 * then on task.finishStatus. For every event, status 0 starts the task's work and status 1 stores
 * task.score in activity.addedScore before asking memberViewModel for the reward. Codes other than
 * 1 to 4 do nothing.
 */
package com.callalio.me.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import callback.LiveDataUtils
import app.callback.Router
import com.callalio.common.bean.FinishTaskBean
import com.callalio.common.bean.score.ScoreCommodityBean
import com.callalio.common.bean.score.ScoreTaskBean
import com.callalio.common.dialog.CommonExchangeDialog
import com.callalio.me.R
import app.ui.listener.ScoreDialogDismissAction
import app.playback.ContextDialog
import playback.showToast

internal class ScoreTaskActionHandler(private val activity: ScoreCenterActivity) : (Int, Boolean, ScoreCommodityBean?, ScoreTaskBean?) -> Unit {

    override fun invoke(action: Int, expanded: Boolean, commodity: ScoreCommodityBean?, task: ScoreTaskBean?) {
        when (action) {
            1 -> {
                activity.recycler.scrollToPosition(2)
            }
            2 -> {
                if (expanded) {
                    // Each dimension is truncated to whole pixels before adding, so 147.5 and
                    // 643.1 px would scroll 147 + 643 = 790 px; the expanded case uses the taller
                    // dp_245 part.
                    activity.recycler.smoothScrollBy(0, activity.resources.getDimension(R.dimen.dp_56).toInt() + activity.resources.getDimension(R.dimen.dp_245).toInt())
                } else {
                    activity.recycler.smoothScrollBy(0, activity.resources.getDimension(R.dimen.dp_56).toInt() + activity.resources.getDimension(R.dimen.dp_158).toInt())
                }
            }
            3 -> {
                // Set before the dialog opens; a null commodity leaves resultCode null.
                activity.resultCode = commodity?.type
                val exchangeDialog = CommonExchangeDialog()
                with(exchangeDialog) {
                    title = "确认兑换"
                    // String templates render a null commodity field as the text null, so the
                    // dialog still shows.
                    message = "${commodity?.score}积分"
                    subMessage = "兑换${commodity?.name}?"
                    tipText = "积分兑换的礼品自兑换成功1个月内有效"
                    mode = 0
                    positiveText = "取消"
                    onConfirm = {}
                    // The exchange request is sent from onCancel, while onConfirm does nothing;
                    // the id is saved to cachedText first and that saved text is what gets sent,
                    // so a null id is sent as null.
                    onCancel = {
                        val scoreCenter = this@ScoreTaskActionHandler.activity
                        scoreCenter.cachedText = commodity?.id.toString()
                        val memberViewModel = scoreCenter.memberViewModel
                        memberViewModel.repository?.api?.exchangeCommodity(scoreCenter.cachedText)?.let {
                            // Nothing is sent or bound when the repository or its api is null.
                            LiveDataUtils.bind(memberViewModel.exchangeResult, it)
                        }
                    }
                    negativeText = "确认"
                    // Shown with a fresh transaction and an empty tag.
                    show(this@ScoreTaskActionHandler.activity.supportFragmentManager.beginTransaction(), "")
                }
            }
            4 -> {
                // A null task gives a null event and a null status, so it falls to the last branch
                // and matches no status there.
                if (task?.event == "CONCERN_PUB") {
                    if (task?.finishStatus == 0) {
                        // The finish result reaches objectLiveData3, whose observer reloads the tasks.
                        activity.viewModel.finishTask(FinishTaskBean("CONCERN_PUB"))
                    } else if (task?.finishStatus == 1) {
                        // score is forced non-null here and throws when the task has none;
                        // addedScore is set before the reward request starts.
                        activity.addedScore = task?.score!!
                        activity.memberViewModel.requestTaskScore(task?.id.toString())
                    }
                } else if (task?.event == "EVALUATE") {
                    if (task?.finishStatus == 0) {
                        val uri = Uri.parse("market://details?id=${activity.packageName}")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // finishTask runs before startActivity, so the task is reported finished
                        // even when no market app opens and a toast is shown instead.
                        try {
                            activity.viewModel.finishTask(FinishTaskBean("EVALUATE"))
                            activity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            activity.showToast("应用市场未安装")
                        } catch (e: Exception) {
                            activity.showToast("无法打开应用市场")
                        }
                    } else if (task?.finishStatus == 1) {
                        activity.addedScore = task?.score!!
                        activity.memberViewModel.requestTaskScore(task?.id.toString())
                    }
                } else if (task?.event == "COMPLETE_INFO") {
                    if (task?.finishStatus == 0) {
                        // Not finished yet: the user is sent to the profile screen to fill in the
                        // info.
                        Router.navigate("/me/MyUserInfoActivity")
                    } else if (task?.finishStatus == 1) {
                        activity.addedScore = task?.score!!
                        activity.memberViewModel.requestTaskScore(task?.id.toString())
                    }
                } else {
                    if (task?.finishStatus == 0) {
                        // Any other event uses linkParams as the route; without one, a status 0
                        // tap does nothing.
                        val route = task?.linkParams
                        if (route != null) {
                            // The dialog is kept on activity.pendingTask and given a dismiss
                            // action tied to the activity.
                            activity.pendingTask = ContextDialog(activity, ScoreDialogDismissAction(activity))
                            activity.pendingTask!!.open(route)
                        }
                    } else if (task?.finishStatus == 1) {
                        activity.addedScore = task?.score!!
                        activity.memberViewModel.requestTaskScore(task?.id.toString())
                    }
                }
            }
        }
    }

}

/*
 * Routes callbacks from many screens through one class that implements several listener
 * interfaces, and the integer kind picks the branch in each method. Each branch casts target to
 * the screen type that branch expects, so a target and kind that don't match throw
 * ClassCastException at that cast. Any kind not listed in a method falls to that method's else
 * branch. The longest path is the download check for kind 12, which works out a score deduction
 * and then picks a confirmation dialog and action by pay mode. The other methods handle permission
 * results, paper detail results, paging on refresh and load-more, crop results, guide steps, a
 * colour transfer function and basket or record clicks, each mostly by calling back into the
 * target.
 */
package app.callback

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import com.sobot.chat.utils.ToastUtil
import com.theartofdev.edmodo.cropper.CropImageView
import com.callalio.common.bean.CheckDownloadResponse
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserPermissionResponse
import com.callalio.common.camera.CameraBaseActivity
import com.callalio.common.camera.CameraToolActivity
import com.callalio.homework.activity.OnlineTestActivity
import com.callalio.homework.fragment.HomeworkScanFragment
import com.callalio.main.activity.MainActivity
import com.callalio.main.activity.MessageListActivity
import com.callalio.main.dialog.SaveBasketDialog
import com.callalio.main.fragment.HomeworkFragment
import com.callalio.main.view.GuideLayout
import com.callalio.me.activity.ScoreCenterActivity
import com.callalio.me.fragment.UnusedCardFragment
import com.callalio.paper.activity.CameraZujuanCrop1Activity
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.activity.DownloadSettingsActivity
import com.callalio.paper.activity.EliteDetailActivity
import com.callalio.paper.activity.GoodLessonActivity
import com.callalio.paper.activity.QuesCompilationActivity
import com.callalio.paper.activity.SearchRecordActivity
import com.callalio.paper.activity.ZujuanAndScanActivity
import com.callalio.paper.activity.paperinfozujuan.MyPaperInfoActivity
import com.callalio.paper.fragment.CameraZujuanFragment
import com.callalio.paper.fragment.ChineseEssayTypeFragment
import com.callalio.paper.fragment.HistoryPaperFragment
import com.callalio.paper.fragment.HistoryQuesFragment
import com.callalio.paper.fragment.PaperBasketFragment
import com.callalio.paper.fragment.PaperDetailFragment

import java.math.BigDecimal

import kotlin.jvm.internal.Ref

import click.BasketClickCallback
import app.loading.LoadingDialogs
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import network.ApiClient
import util.shortToast
import util.toast
import app.dialog2.ClassFilterDialog
import app.paper.api.PaperApiService
import functions.DetailResultCallback
import functions.PermissionCallback
import permission.PermissionRequest
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.compat.CallbackDispatcher
import app.paper.ui.SearchRecordCallback
import actions.PaidDownloadAction
import actions.FreeZujuanDownloadAction
import actions.FreeDownloadAction
import actions.MemberFreeDownloadAction
import actions.CardDownloadAction
import app.paper.ui.PayConfirmAction
import app.paper.ui.FinishActivityAction2
import androidx.compose.ui.graphics.colorspace.Rgb

// 按 kind 分发各页面的回调
class CallbackDispatcher2(@JvmField val target: Any, @JvmField val kind: Int) :
    DoubleOperator,
    PermissionCallback<Any?>,
    OnLoadMoreListener,
    GuideLayout.OnGuideButtonClickListener,
    OnRefreshListener,
    CropImageView.OnCropImageCompleteListener,
    DetailResultCallback<Any?, Any?, Any>,
    BasketClickCallback {

    /**
     * For kinds 1, 3, 17 and the else branch, arg is the permission grant flag. For kind 12, arg
     * is the download-check response. Any kind not listed here, including 12's neighbours, is
     * treated as a CameraZujuanFragment.
     */
    override fun handleResult(arg: Any?) {
        when (kind) {
            1 -> {
                val activity: CameraBaseActivity = target as CameraToolActivity
                // A non-null cast, so a null arg throws here instead of being treated as denied.
                val granted = arg as Boolean
                if (granted) {
                    // 相机权限被授权
                    val file = activity.createOutputFile()
                    // The file is saved on the activity before capture starts, so the activity
                    // keeps a reference to where the photo is written.
                    activity.outputFile = file
                    activity.startCapture(file, activity.cameraOption)
                } else {
                    ToastUtil.showToast(activity.activityContext, "存储,相机权限 未全部授权")
                }
            }

            3 -> {
                val fragment = target as HomeworkScanFragment
                // Kind 3 does nothing when permission is denied: it shows no toast and opens no
                // screen.
                val granted = arg as Boolean
                if (granted) {
                    // 权限被授权
                    CameraToolActivity.launch(
                        fragment.context,
                        fragment.cameraType(),
                        fragment.cameraParamLazy.value
                    )
                }
            }

            12 -> {
                val activity = target as DownloadSettingsActivity
                // The response may be null. A null bean or null data skips all of this and shows
                // the error string toast at the end.
                val bean = arg as RetrofitBaseBean<CheckDownloadResponse>?
                LoadingDialogs.dismiss()
                if (bean?.data != null) {
                    // The deduction is worked out only when a score string is present. Otherwise
                    // deductScore and deductMoney keep whatever values they already had.
                    if (!activity.userScore.isNullOrEmpty()) {
                        // Parsing through Double truncates the fraction, e.g. "250.7" becomes 250.
                        // A string that isn't numeric throws NumberFormatException.
                        val score = activity.userScore.toDouble().toInt()
                        val scoreDeduct = bean.data?.scoreDeduct
                        if (scoreDeduct != null) {
                            // If deduction is unavailable or the score is below the minimum,
                            // deductScore is set to 0 and deductMoney is left unchanged.
                            if (scoreDeduct.available && score >= scoreDeduct.min.toInt()) {
                                // 积分大于最大值按最大值处理
                                if (score >= scoreDeduct.max.toInt()) {
                                    activity.deductScore = scoreDeduct.max.toInt()
                                    // The score is converted to money at 100 points per unit and
                                    // rounded to one decimal place. For example, 1234 gives 12.34,
                                    // times 10 is 123.4, which rounds to 123, so the result is
                                    // 12.3.
                                    activity.deductMoney = Math.round(activity.deductScore / 100.0f * 10) / 10.0f
                                }
                                // 大于最小值小于最大值
                                if (score < scoreDeduct.max.toInt()) {
                                    activity.deductScore = score
                                    activity.deductMoney = Math.round(score / 100.0f * 10) / 10.0f
                                }
                            } else {
                                activity.deductScore = 0
                            }
                        }
                    }
                    val data = bean.data
                    if (data != null) {
                        // The question list is replaced only when the server sends IDs. A null
                        // list keeps the earlier contents.
                        if (data.quesIds != null) {
                            activity.quesIdList.clear()
                            activity.quesIdList.addAll(data.quesIds)
                        }

                        // When download is refused, the dialog gets the server info and the user's
                        // permission id, using 1 if there is no permission. It is kept in
                        // noPermissionDialog as well as shown.
                        if (!data.canDownload) {
                            val dialog = ClassFilterDialog(
                                data.info,
                                activity.userPermission?.id ?: 1,
                                FinishActivityAction2(activity)
                            )
                            activity.noPermissionDialog = dialog
                            dialog.show(activity)
                        } else {
                            // Whole-unit download types SPECIAL, PAPER, COLUMN and GOOD_LESSON
                            // show no count. Any other type shows the total, e.g. 12 question IDs
                            // give "（共计12题）".
                            val count = (if (activity.downloadType == "SPECIAL" || activity.downloadType == "PAPER" || activity.downloadType == "COLUMN" || activity
                                    .downloadType == "GOOD_LESSON"
                            )
                                ""
                            else
                                "（共计" + data.quesIds.size + "题）")

                            // The pay mode picks the tip text and the action object for the
                            // confirm dialog. Each branch except else passes "储值" as the unit and
                            // "" in the seventh argument.
                            when (data.payMode) {
                                "PAID" -> {
                                    val tip =
                                        SpannableString("本卷试题近期已下载，本次免费")
                                    // PAID 模式的下载确认
                                    activity.showDownloadDialog(
                                        count,
                                        data.originalPrice,
                                        "储值",
                                        tip,
                                        data.payMode,
                                        data.payMoney,
                                        "",
                                        "",
                                        PaidDownloadAction(activity, data)
                                    )
                                }

                                "NONE" -> {
                                    // Permission ids 3, 4 and 5 share one text, and 6 and 2 each
                                    // have their own. A null permission or any other id gets the
                                    // generic free text.
                                    val tip: SpannableString = when (activity.userPermission?.id) {
                                        4 -> SpannableString("e卷通免费下载")
                                        5 -> SpannableString("e卷通免费下载")
                                        3 -> SpannableString("e卷通免费下载")
                                        6 -> SpannableString("尊享会员免费下载")
                                        2 -> SpannableString("高级会员免费下载")
                                        else -> SpannableString("本次下载免费")
                                    }
                                    // NONE 模式的下载确认
                                    activity.showDownloadDialog(
                                        count,
                                        data.originalPrice,
                                        "储值",
                                        tip,
                                        data.payMode,
                                        data.payMoney,
                                        "",
                                        "",
                                        MemberFreeDownloadAction(activity, data)
                                    )
                                }

                                "FREE" -> {
                                    val tip = SpannableString("每周免费下载")
                                    // FREE 模式的下载确认
                                    activity.showDownloadDialog(
                                        count,
                                        data.originalPrice,
                                        "储值",
                                        tip,
                                        data.payMode,
                                        data.payMoney,
                                        "",
                                        "",
                                        FreeDownloadAction(activity, data)
                                    )
                                }

                                "CARD" -> {
                                    val tip =
                                        SpannableString("本次使用下载券免费下载")
                                    // CARD 模式的下载确认
                                    activity.showDownloadDialog(
                                        count,
                                        data.originalPrice,
                                        "储值",
                                        tip,
                                        data.payMode,
                                        data.payMoney,
                                        "",
                                        "",
                                        CardDownloadAction(activity, data)
                                    )
                                }

                                "FREE_ZUJUAN_DOWNLOADS_U_ENJOY_USER" -> {
                                    val tip = SpannableString("优享会员免费组卷")
                                    // FREE_ZUJUAN_DOWNLOADS_U_ENJOY_USER 模式的下载确认
                                    activity.showDownloadDialog(
                                        count,
                                        data.originalPrice,
                                        "储值",
                                        tip,
                                        data.payMode,
                                        data.payMoney,
                                        "",
                                        data.surplusFreeDownloads,
                                        FreeZujuanDownloadAction(activity, data)
                                    )
                                }

                                else -> {
                                    // The unit label comes from the pay mode: CASH gives 元, POINT
                                    // gives 点数, and any other mode gives 储值.
                                    val strValue = when (data.payMode) {
                                        "CASH" -> "元"
                                        "POINT" -> "点数"
                                        else -> "储值"
                                    }
                                    var count2 = ""
                                    // 近期已下载过、无需付费的题数
                                    val charSequence = if (data.payQuesIds.isNullOrEmpty()) {
                                        data.quesIds.size
                                    } else {
                                        data.quesIds.size - data.payQuesIds!!.size
                                    }

                                    val tip: SpannableString =
                                        if (charSequence == 0)
                                            SpannableString("支付" + data.payMoney + strValue)
                                        else {
                                            // The note is added only for question-level downloads.
                                            // For the whole-unit types count2 stays empty.
                                            if (activity.downloadType != "SPECIAL" && activity.downloadType != "PAPER" && activity.downloadType != "COLUMN" && activity.downloadType != "GOOD_LESSON") {
                                                count2 = "（${charSequence}题近期下载过无需付费）"
                                            }
                                            val string = SpannableString("支付" + data.payMoney + strValue + " " + count2)

                                            // The span colours the text from the note to the end.
                                            // When count2 is empty, indexOf returns 0, so the span
                                            // starts at the beginning of the tip.
                                            string.setSpan(
                                                ForegroundColorSpan(activity.getColor(2131099828)),
                                                string.indexOf(count2),
                                                string.length,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )

                                            string
                                        }

                                    // 现金支付或余额不足时为 true
                                    val needCashPay = Ref.BooleanRef()
                                    if (data.payMode == "CASH") {
                                        needCashPay.element = true
                                    } else if (!activity.balance.isNullOrEmpty()
                                        && !data.payMoney.isNullOrEmpty()
                                        && BigDecimal(activity.balance).compareTo(BigDecimal(data.payMoney)) < 0
                                    ) {
                                        needCashPay.element = true
                                    }
                                    // 需要付费的下载确认
                                    activity.showDownloadDialog(
                                        count,
                                        data.originalPrice,
                                        strValue,
                                        tip,
                                        data.payMode,
                                        data.payMoney,
                                        count2,
                                        "",
                                        PayConfirmAction(activity, data, needCashPay)
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // The same string resource is shown by the detail error paths further down.
                    activity.showToast(activity.getString(2131820689))
                }
            }

            17 -> {
                val activity = target as ZujuanAndScanActivity
                val granted = arg as Boolean
                if (granted) {
                    // After the first grant, storage and camera are requested together, and the
                    // result goes to the other dispatcher with kind 15.
                    PermissionRequest(activity)
                        .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .subscribe(CallbackDispatcher(activity, 15))
                } else {
                    activity.toast("拍照权限 未授权")
                    // A denial closes the screen, because this flow can't go on without the
                    // camera.
                    activity.finish()
                }
            }

            else -> {
                val fragment = target as CameraZujuanFragment
                val granted = arg as Boolean
                if (granted) {
                    // The flag is stored before openCamera runs, so the fragment's state already
                    // shows the grant when the camera opens.
                    fragment.cameraGranted = true
                    fragment.openCamera()
                } else {
                    fragment.cameraGranted = false
                    fragment.shortToast("拍照权限未授权")
                }
            }
        }
    }

    /**
     * arg1 is the user permission response and arg2 is the paper detail, and either may be null.
     * The method always returns Unit so it can satisfy the Any return type.
     */
    override fun handleDetailResult(arg1: Any?, arg2: Any?): Any {
        when (kind) {
            13 -> {
                val activity = target as EliteDetailActivity
                val response = arg1 as UserPermissionResponse?
                val detail = arg2 as PaperDetailResponse?

                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.dismissLoading()

                    response?.id

                    if (detail != null) {
                        activity.showPaperInfo(detail)
                        activity.showQuesList(detail.quesList)
                        activity.updateDownloadInfo(detail)
                        // onDetailLoaded runs last, after paper info, question list and download
                        // info have been applied.
                        activity.onDetailLoaded()
                    } else {
                        activity.showLoadError()
                    }
                }
            }

            else -> {
                val fragment = target as PaperDetailFragment
                val response = arg1 as UserPermissionResponse?
                val detail = arg2 as PaperDetailResponse?

                if (fragment.isAdded) {
                    fragment.dismissLoading()

                    if (response != null) {
                        // The permission id is overwritten only when a response arrived. A null
                        // response keeps the previous id.
                        fragment.permissionId = response.id
                    }

                    if (detail != null) {
                        fragment.showPaperInfo(detail)

                        if (detail.structuredQuesList != null) {
                            // A null fresh flag is treated as false.
                            fragment.showQuesList(detail.fresh == true, detail.structuredQuesList)
                        } else {
                            // A missing structured list shows the same error as a missing detail,
                            // but download info is still updated below.
                            fragment.showError(fragment.getString(2131820689))
                        }

                        fragment.updateDownloadInfo(detail)
                    } else {
                        fragment.showError(fragment.getString(2131820689))
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Ignores kind and always treats target as MainActivity. currentFragment!! throws if there is
     * no current fragment, and the cast throws if the anchor view isn't found.
     */
    override fun onButtonClick() {
        val activity = target as MainActivity
        activity.guideStep = 1
        val anchor = activity.currentFragment!!.view?.findViewById<View>(2131297342) as View
        activity.showGuide(anchor)
        activity.findViewById<GuideLayout>(2131296952).setGuideText(activity.getString(2131820990))
        activity.findViewById<GuideLayout>(2131296952).setGuidePosition(1)
        // The same guide layout is reused for the next step. Its button is rebound to a click
        // handler with kind 7, so the next press moves the guide on instead of repeating this
        // step.
        activity.findViewById<GuideLayout>(2131296952).setOnBtnClickListener(OnClickListenerImpl(activity, 7))
    }

    // 下拉刷新：从第一页重新加载
    override fun onRefresh(layout: RefreshLayout) {
        // Most kinds reset the page to 1 before loading. Kind 8 sets an isRefresh flag instead,
        // and the else branch treats target as HistoryQuesFragment.
        when (kind) {
            7 -> {
                val fragment = target as HomeworkFragment
                fragment.page = 1
                fragment.loadData()
            }

            8 -> {
                val activity = target as ScoreCenterActivity
                activity.isRefresh = true
                activity.scoreViewModel().loadScoreInfo()
            }

            15 -> {
                val activity = target as QuesCompilationActivity
                activity.page = 1
                activity.loadQuestions()
            }

            18 -> {
                val activity = target as MyPaperInfoActivity
                activity.page = 1
                activity.requestPaperInfo()
            }

            // Kind 20 loads the next page.
            20 -> {
                val fragment = target as ChineseEssayTypeFragment
                fragment.pageIndex++
                fragment.loadData()
            }

            21 -> {
                val fragment = target as HistoryPaperFragment
                fragment.page = 1
                fragment.loadData()
            }

            else -> {
                val fragment = target as HistoryQuesFragment
                fragment.page = 1
                fragment.loadData()
            }
        }
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        val activity = target as CameraZujuanCrop1Activity
        // A null error returns RESULT_OK with the cropped uri under FILE_URI. Otherwise the toast
        // shows and the activity stays open.
        if (result.error == null) {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("FILE_URI", result.uri)
            )
            activity.finish()
        } else {
            activity.showToast("裁剪失败，请重试~")
        }
    }

    // 上拉加载：页码加一后加载
    override fun onLoadMore(layout: RefreshLayout) {
        // Each branch increments the page before requesting, so the request fetches the following
        // page, e.g. page 2 is loaded after page 1. The else branch treats target as
        // GoodLessonActivity.
        when (kind) {
            2 -> {
                val activity = target as OnlineTestActivity
                ++activity.page
                activity.loadTestList()
            }

            5 -> {
                val activity = target as MessageListActivity
                // The adapter is put into its loading-more state before the page changes and the
                // request is sent.
                activity.messageAdapter().startLoadMore()
                ++activity.page
                activity.requestMessageList()
            }

            6 -> {
                val dialog = target as SaveBasketDialog
                // The dialog hands load-more to its listener, and !! throws if no listener has
                // been set.
                dialog.listener!!.loadMore()
            }

            9 -> {
                val fragment = target as UnusedCardFragment
                ++fragment.page
                fragment.loadData()
            }

            11 -> {
                val activity = target as ChapterSelectQuesActivity
                ++activity.page
                activity.loadQuestions()
            }

            else -> {
                val activity = target as GoodLessonActivity
                ++activity.page
                activity.requestProductList()
            }
        }
    }

    /**
     * Ignores kind and uses target as an Rgb colour space. The input is clamped to the range of
     * component 0 before the transfer function is applied, e.g. with range 0 to 1, an input of 1.3
     * becomes 1.0 and then goes through eotf.
     */
    override fun applyAsDouble(value: Double): Double {
        val holder = target as Rgb
        return holder.eotf(value.coerceIn(holder.getMinValue(0).toDouble(), holder.getMaxValue(0).toDouble()))
    }

    /**
     * Kind 16 clears search records. Any other kind treats target as PaperBasketFragment.
     */
    override fun onClick() {
        when (kind) {
            16 -> {
                val activity = target as SearchRecordActivity
                activity.showLoading()
                // The loading indicator is shown before the request starts, and
                // SearchRecordCallback receives the result.
                ApiClient.create(PaperApiService::class.java)
                    .clearSearchRecord(activity.recordType)
                    .subscribe(SearchRecordCallback(activity))
            }

            else -> {
                val fragment = target as PaperBasketFragment
                // Closes any loading dialog, resets the page index to 0, then asks the view model
                // to update the basket with 0 and the fragment's basket id.
                LoadingDialogs.dismiss()
                fragment.pageIndex = 0
                fragment.basketViewModel().updateBasket(0, fragment.basketId)
            }
        }
    }
}

/** The clear-history request (deleteUserSearchRecords) and the subject whose records it clears, under the names kind 16 uses. */
private fun PaperApiService.clearSearchRecord(subjectId: Int) = deleteUserSearchRecords(subjectId)
/**
 * Read at click time, so the request always uses the activity's current subjectId.
 */
private val SearchRecordActivity.recordType get() = subjectId

package app.callback

import android.app.Activity
import android.content.Intent
import android.view.View

import com.sobot.chat.utils.ToastUtil
import com.theartofdev.edmodo.cropper.CropImageView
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


import kotlin.jvm.internal.Ref

import app.loading.LoadingDialogs
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import api.ApiClient
import app.playback.showToast
import androidx.compose.ui.graphics.colorspace.Rgb
import java.util.function.DoubleUnaryOperator
import app.paper.api.PaperApiService
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import com.tbruyelle.rxpermissions2.RxPermissions as PermissionRequest
import app.compat.CallbackDispatcher
import app.paper.ui.SearchRecordCallback

// 按 kind 分发各页面的回调
class CallbackDispatcher2(@JvmField val target: Any, @JvmField val kind: Int) :
    DoubleUnaryOperator,
    Consumer<Any?>,
    OnLoadMoreListener,
    GuideLayout.OnGuideButtonClickListener,
    OnRefreshListener,
    CropImageView.OnCropImageCompleteListener,
    BiFunction<Any, Any, Any>,
    BasketClickCallback {

    /**
     * Each kind decides which class target is cast to. A kind paired with the wrong target throws
     * ClassCastException. For kinds 1, 3, 17 and the default, arg is the Boolean permission
     * result. For kind 12 it is the download check response.
     */
    override fun accept(arg: Any?) {
        when (kind) {
            1 -> {
                val activity: CameraBaseActivity = target as CameraToolActivity
                val granted = arg as Boolean
                if (granted) {
                    // 相机权限被授权
                    val camera = activity.openCamera()
                    // The opened camera is stored on the activity and then previewed.
                    activity.camera = camera
                    activity.startPreview(camera, activity.surfaceHolder)
                } else {
                    // A denial only shows a toast and the activity stays open, unlike kind 17.
                    ToastUtil.showToast(activity, "存储,相机权限 未全部授权")
                }
            }

            3 -> {
                val fragment = target as HomeworkScanFragment
                val granted = arg as Boolean
                // For kind 3, a denial does nothing at all.
                if (granted) {
                    // 权限被授权
                    CameraToolActivity.launch(
                        fragment.context,
                        fragment.cameraType(),
                        fragment.cameraParamLazy.value as String
                    )
                }
            }

            17 -> {
                val activity = target as ZujuanAndScanActivity
                val granted = arg as Boolean
                if (granted) {
                    // After the first grant, storage and camera are requested together. That
                    // result is handled by CallbackDispatcher kind 15.
                    PermissionRequest(activity)
                        .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .subscribe(CallbackDispatcher(activity, 15))
                } else {
                    // Here a denial closes the screen.
                    activity.showToast("拍照权限 未授权")
                    activity.finish()
                }
            }

            else -> {
                // Every kind not listed above falls here. cameraGranted records the outcome either
                // way.
                val fragment = target as CameraZujuanFragment
                val granted = arg as Boolean
                if (granted) {
                    fragment.cameraGranted = true
                    fragment.openCamera()
                } else {
                    fragment.cameraGranted = false
                    fragment.showToast("拍照权限未授权")
                }
            }
        }
    }

    override fun apply(arg1: Any, arg2: Any): Any {
        when (kind) {
            13 -> {
                val activity = target as EliteDetailActivity
                val response = arg1 as UserPermissionResponse?
                val detail = arg2 as PaperDetailResponse?

                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.hideSkeleton()

                    response?.id

                    if (detail != null) {
                        activity.bindPaperDetail(detail)
                        activity.setQuestions(detail.quesList)
                        activity.parseExplain(detail)
                        activity.refreshQuestions()
                    } else {
                        activity.showEmptyView()
                    }
                }
            }

            else -> {
                val fragment = target as PaperDetailFragment
                val response = arg1 as UserPermissionResponse?
                val detail = arg2 as PaperDetailResponse?

                if (fragment.isAdded) {
                    fragment.closeFloat()

                    if (response != null) {
                        fragment.permissionId = response.id
                    }

                    if (detail != null) {
                        fragment.setPaperUI(detail)

                        // A missing structured list still shows the paper info and updates the
                        // download info, but shows an error in place of the questions.
                        if (detail.structuredQuesList != null) {
                            fragment.setQuesAdapterData(detail.fresh == true, detail.structuredQuesList)
                        } else {
                            fragment.showErrorMsg(fragment.getString(2131820689))
                        }

                        fragment.updateCollectUI(detail)
                    } else {
                        fragment.showErrorMsg(fragment.getString(2131820689))
                    }
                }
            }
        }
        // The interface returns Any, so Unit is returned for every kind.
        return Unit
    }

    override fun onButtonClick() {
        val activity = target as MainActivity
        activity.guideStep = 1
        // The anchor comes from the current fragment's view. A null currentFragment throws here.
        val anchor = activity.currentFragment!!.view?.findViewById<View>(2131297342) as View
        activity.highlightView(anchor)
        activity.findViewById<GuideLayout>(2131296952).setGuideText(activity.getString(2131820990))
        activity.findViewById<GuideLayout>(2131296952).setGuidePosition(1)
        // The same GuideLayout is reused, and the next click goes to OnClickListenerImpl kind 7.
        activity.findViewById<GuideLayout>(2131296952).setOnBtnClickListener(TaggedCallback(activity, 7))
    }

    // 下拉刷新：从第一页重新加载
    override fun onRefresh(layout: RefreshLayout) {
        when (kind) {
            7 -> {
                val fragment = target as HomeworkFragment
                fragment.pageNumber = 1
                fragment.loadHomeworkList()
            }

            8 -> {
                val activity = target as ScoreCenterActivity
                activity.isRefresh = true
                activity.scoreViewModel.refresh()
            }

            15 -> {
                val activity = target as QuesCompilationActivity
                activity.pageIndex = 1
                activity.loadQuestions()
            }

            18 -> {
                val activity = target as MyPaperInfoActivity
                activity.pageIndex = 1
                activity.requestPaperInfo()
            }

            // Kind 20 reloads without resetting any page counter.
            20 -> {
                val fragment = target as ChineseEssayTypeFragment
                fragment.loadData()
            }

            21 -> {
                val fragment = target as HistoryPaperFragment
                fragment.pageIndex = 1
                fragment.requestPapers()
            }

            else -> {
                val fragment = target as HistoryQuesFragment
                fragment.pageIndex = 1
                fragment.requestQuestionList()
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
        when (kind) {
            2 -> {
                val activity = target as OnlineTestActivity
                ++activity.pageIndex
                activity.loadTestList()
            }

            5 -> {
                val activity = target as MessageListActivity
                // The adapter enters its load-more state before the page is incremented.
                activity.messageAdapter().startLoadMore()
                ++activity.pageNo
                activity.requestMessageList()
            }

            6 -> {
                val dialog = target as SaveBasketDialog
                // No page counter is touched here, and loading more is left to the listener. A
                // null listener throws.
                dialog.listener!!.loadMore()
            }

            9 -> {
                val fragment = target as UnusedCardFragment
                ++fragment.pageIndex
                fragment.requestCoupons()
            }

            11 -> {
                val activity = target as ChapterSelectQuesActivity
                ++activity.pageIndex
                activity.loadQuestions()
            }

            else -> {
                val activity = target as GoodLessonActivity
                ++activity.pageIndex
                activity.requestProductList()
            }
        }
    }

    override fun applyAsDouble(value: Double): Double {
        val holder = target as Rgb
        // The value is clamped to the range before the base function runs. For example, with min 0
        // and max 1, an input of 1.7 is passed on as 1.0.
        return holder.eotf(value.coerceIn(holder.getMinValue(0).toDouble(), holder.getMaxValue(0).toDouble()))
    }

    override fun onClick() {
        when (kind) {
            16 -> {
                val activity = target as SearchRecordActivity
                activity.showLoadingDialog()
                // The result of clearing records for recordType goes to SearchRecordCallback.
                ApiClient.create(PaperApiService::class.java)
                    .deleteUserSearchRecords(activity.subjectId)
                    .subscribe(SearchRecordCallback(activity))
            }

            else -> {
                val fragment = target as PaperBasketFragment
                LoadingDialogs.dismiss()
                // The page index is reset to 0 before the basket update, which also requests page
                // 0.
                fragment.basketViewModel.pageIndex.value = 0
            }
        }
    }
}

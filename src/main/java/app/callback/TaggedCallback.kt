/*
 * Routes callbacks from several UI, paging, permission, color and download interfaces to one
 * target object, where the integer kind picks the branch and the class that target is cast to.
 * Each interface method checks kind, or ignores it when it serves only one caller, and then
 * forwards to fields and methods on the cast target. No state is held beyond target and kind, so
 * one instance must be built with the kind matching its target. A mismatch fails with a
 * ClassCastException on the first call.
 */
package app.callback

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import api.ApiClient
import app.api.DownloadApi
import app.ui.click.MultiClickListener
import app.ui.listener.DownloadDeleteCallback
import com.aigestudio.wheelpicker.WheelPicker
import com.callalio.common.dialog.ChangeQuesDialog
import com.callalio.common.download.DownloadManager
import com.callalio.common.view.picker.ZujuanAreaPicker
import com.callalio.homework.activity.HomeworkSelectAnswerSheetActivity
import com.callalio.homework.fragment.HomeworkDetailFragment
import com.callalio.main.activity.MainActivity
import com.callalio.main.fragment.HomeworkFragment
import com.callalio.main.fragment.MeNewFragment
import com.callalio.main.view.GuideLayout
import com.callalio.main.view.MainBottomTabView
import com.callalio.me.activity.MyDownloadActivity
import com.callalio.me.fragment.ExpireCardFragment
import com.callalio.me.fragment.RectifyQuesListFragment
import com.callalio.me.fragment.UseSuggestListFragment
import com.callalio.paper.activity.AIDoctorActivity
import com.callalio.paper.activity.AiDoctorHistory
import com.callalio.paper.activity.CouponSelectActivity
import com.callalio.paper.activity.KpointSelectQuesActivity
import com.callalio.paper.bean.aidoctor.DialogueRecordingBean
import com.callalio.paper.fragment.PaperListFragment
import com.callalio.paper.fragment.SearchEliteFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import basket.BasketClickCallback
import java.util.function.DoubleUnaryOperator
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import callback.ClickCallback
import androidx.compose.ui.graphics.colorspace.TransferParameters
import callback.PermissionCallback
import permission.PermissionRequest
import util.ToastUtil2
import kotlin.math.pow
import com.callalio.common.dialog.onChanged

// Shared callback; [kind] selects which target type and branch handles a call.
class TaggedCallback(@JvmField val target: Any, @JvmField val kind: Int) :
    PermissionResultListener,
    OnLoadMoreListener,
    DoubleUnaryOperator,
    ClickCallback,
    WheelPicker.OnItemSelectedListener,
    PermissionCallback,
    GuideLayout.OnGuideButtonClickListener,
    BasketClickCallback,
    OnRefreshListener,
    io.reactivex.functions.Function<Any?, Any?>
{
    /**
     * Kinds 5, 6 and 8 and the else branch share one flow: a true result starts a second request
     * for storage and camera permissions, handled by a callback built around the same target,
     * while false shows a toast. A null or non-Boolean result makes the cast throw.
     */
    override fun onPermissionResult(result: Any?) {
        when (kind) {
            5 -> (target as HomeworkSelectAnswerSheetActivity).let { activity ->
                if ((result as Boolean)) PermissionRequest(activity).request(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"
                ).subscribe(CallbackAdapter(activity, 3))
                else ToastUtil2.show(
                    activity, "存储、拍照权限 未全部授权"
                )
            }

            // For fragments, the follow-up request needs mActivity, so a detached fragment with a
            // null activity silently skips the request.
            6 -> (target as HomeworkDetailFragment).let { fragment ->
                if ((result as Boolean)) fragment.mActivity?.let { act ->
                    PermissionRequest(act).request(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                    ).subscribe(CallbackAdapter(fragment, 5))
                }
                else ToastUtil2.showFragment(
                    fragment, "存储、拍照权限 未全部授权"
                )
            }

            // Unlike kinds 5 and 6, this branch hands the permission outcome to CallbackDispatcher
            // instead of CallbackAdapter.
            8 -> (target as HomeworkFragment).let { fragment ->
                if ((result as Boolean)) fragment.mActivity?.let { act ->
                    PermissionRequest(act).request(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                    ).subscribe(CallbackDispatcher(fragment, 7))
                }
                else ToastUtil2.showFragment(
                    fragment, "存储、拍照权限 未全部授权"
                )
            }

            else -> (target as MeNewFragment).let { fragment ->
                if ((result as Boolean)) fragment.mActivity?.let { act ->
                    PermissionRequest(act).request(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                    ).subscribe(CallbackAdapter(fragment, 6))
                }
                else ToastUtil2.showFragment(fragment, "拍照权限 未授权")
            }
        }
    }

    /**
     * Moves the guide to its second step by highlighting the question-cart tab and setting new
     * text and position. It then swaps in a DispatchingListener so the next guide button press
     * goes to that listener instead of here.
     */
    override fun onButtonClick() {
        (target as MainActivity).let { activity ->
            activity.guideStep = 2
            val tabQuesCart = activity.findViewById<MainBottomTabView>(R.id.tab_ques_cart)
            activity.highlightView(tabQuesCart)
            activity.findViewById<GuideLayout>(R.id.guide_layout).setGuideText(activity.getString(R.string.rotation_question_btn_str))
            activity.findViewById<GuideLayout>(R.id.guide_layout)
                .setGuidePosition(2)
            activity.findViewById<GuideLayout>(R.id.guide_layout)
                .setOnBtnClickListener(DispatchingListener(activity, 5))
        }
    }

    /**
     * A pull-to-refresh resets each target's page index to 1 before reloading, so the following
     * load-more calls count up from the first page again.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            11 -> (target as ExpireCardFragment).let { fragment ->
                fragment.pageIndex = 1
                fragment.requestCoupons()
            }

            15 -> (target as AiDoctorHistory).let { history ->
                history.pageIndex = 1
                history.presenter.loadPage(history.pageIndex)
            }

            // isRefresh is set before loading, which lets loadQuestions tell a refresh apart from
            // an appended page.
            17 -> (target as KpointSelectQuesActivity).let { activity ->
                activity.isRefresh = true
                activity.pageIndex = 1
                activity.loadQuestions()
            }

            else -> (target as SearchEliteFragment).let { fragment ->
                fragment.pageIndex = 1
                fragment.refresh()
            }
        }
    }

    /**
     * Only in-range items whose itemType is 2 open the popup, and any other click returns early.
     */
    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, index: Int) {
        (target as AIDoctorActivity).let { activity ->
            if (index >= adapter.data.size) return
            val item = adapter.data[index] as DialogueRecordingBean
            if (item.itemType != 2) return
            val ivPopCtrl = view.findViewById<AppCompatTextView>(R.id.iv_pop_ctrl)
            val popupWindowView = LayoutInflater.from(activity).inflate(R.layout.popup_window_layout, null)
            val popupWindow = PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true

            // 显示PopupWindow的位置
            popupWindow.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val popupWidth = popupWindow.contentView.measuredWidth
            val popupHeight = popupWindow.contentView.measuredHeight
            popupWindow.showAsDropDown(ivPopCtrl, +popupWidth, -ivPopCtrl.height - popupHeight + 20)
            val clPop = popupWindowView.findViewById<LinearLayoutCompat>(R.id.cl_pop_item)

            // The click listener receives the window, activity and item, so tapping the popup item
            // can act on this record and close the popup.
            clPop.setOnClickListener(MultiClickListener(popupWindow, activity, item, 6))
        }
    }

    /**
     * Every branch moves one page forward before it loads, so the paging field already holds the
     * page being requested.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (kind) {
            // The pre-increment passes the new page number. Because of the safe call, the page is
            // not advanced when onQuesChanged is null.
            1 -> (target as ChangeQuesDialog).let { dialog ->
                dialog.onQuesChanged?.onChanged(dialog.quesId, ++dialog.page)
            }

            12 -> (target as RectifyQuesListFragment).let { fragment ->
                fragment.pageIndex++
                fragment.loadQuestions()
            }

            13 -> (target as UseSuggestListFragment).let { fragment ->
                fragment.pageIndex++
                fragment.loadQuestions()
            }

            16 -> (target as CouponSelectActivity).let { activity ->
                activity.pageIndex++
                activity.loadCoupons()
            }

            else -> (target as PaperListFragment).let { fragment ->
                fragment.pageIndex++
                fragment.loadPapers()
            }
        }
    }

    /**
     * Applies the inverse of the parametric transfer curve from TransferParameters: the power
     * branch at or above c·d, the linear branch below. Example with c=0.5 and d=0.2: the threshold
     * is 0.1, so 0.05 returns 0.05/0.5 = 0.1.
     */
    override fun applyAsDouble(value: Double): Double {
        (target as TransferParameters).let { params ->
            return if (value >= params.d * params.c) (value .pow (1.0 / params.gamma) - params.b) / params.a
            else value / params.c
        }
    }

    override fun onClick() {
        (target as MyDownloadActivity).let { activity ->
            val size = activity.records.size
            // The half-open range excludes size, so an empty list or an index of -1 returns
            // without calling the server.
            if (activity.selectedIndex !in 0..<size)
                return
            val record = activity.records[activity.selectedIndex]
            // The record is captured before the request, so DownloadDeleteCallback gets the exact
            // entry that was asked for even if the list changes meanwhile.
            ApiClient.instance.create(DownloadApi::class.java).deleteDownloadRecord(
                activity.subjectId,
                record.getId()
            ).enqueue(DownloadDeleteCallback(activity, record))
        }
    }

    /**
     * Only the position is forwarded, and the selected data value is ignored.
     */
    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        (target as ZujuanAreaPicker).onProvinceSelected(position)
    }

    /**
     * Used as an Rx mapping step, it passes the raw response body to the download manager. Any
     * body that is not an okhttp3.ResponseBody throws on the cast.
     */
    override fun apply(body: Any): Any? =
        (target as DownloadManager).downloadResponse(
                body as okhttp3.ResponseBody
            )
}

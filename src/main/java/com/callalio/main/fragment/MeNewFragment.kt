package com.callalio.main.fragment

import android.view.View
import app.callback.Router
import app.callback.TaggedCallback
import app.ui.click2.WechatFollowDialog
import app.util8.PrefsHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.common.base.BaseFragment
import com.callalio.main.bean.MineMoreFunctionItem
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Another version's me tab (this version shows MeFragment; nothing opens this one). It holds what that
 * version's handlers (app.fragment.handlers.Me* and ItemClickListener, ItemClickHandler kind 2, TaggedCallback and
 * CallbackAdapter's permission chain, AccountMenuClickHandler, FilterDialogBinder) read and
 * call, each as they call it.
 */
class MeNewFragment : BaseFragment() {
    @JvmField
    var isLoggedIn = false

    /** Route code kept while logged out, as MeFragment's pendingTarget. */
    @JvmField
    var pendingAction = 0

    /** The names of the permissions that the scan still lacks, for the consent message. */
    @JvmField
    var pendingText = ""
    @JvmField
    var pendingAreaId: String? = null
    @JvmField
    var pendingAreaName: String? = null
    @JvmField
    var pendingDialog: WechatFollowDialog? = null

    /** 0 in portrait: the quick rows' margins follow it. */
    @JvmField
    var orientation = 0

    /** The areas of the filter dialog, and the copies that the dialog edits. */
    @JvmField
    val filterItems = ArrayList<FilterItemBean>()
    @JvmField
    val filterItemList = ArrayList<FilterItemBean>()

    override fun initData() {
        isLoggedIn = PrefsHelper.getBoolean("LOGGED_IN", false)
    }

    override fun initListener() {}

    /** The more-functions grid (ItemClickHandler kind 2 runs its taps). */
    @JvmField
    val functionItems = ArrayList<MineMoreFunctionItem>()

    /** The personal bank's collected questions (0) or papers (1), as MeFragment.openCollect. */
    fun openIndividualQuestions(type: Int) {
        ARouter.getInstance().build("/paper/CalraRioActivity").withInt("collect_type", type).navigation()
    }

    /** The camera composition, once the camera is granted (CallbackAdapter's default kind). */
    fun openZujuanActivity() {
        ARouter.getInstance().build("/paper/CameraZujuanActivity").navigation()
    }

    /** The chosen area is kept in the prefs. */
    fun getOrderViewModel() = PrefsHelper

    fun findViewByIdCached(id: Int): View? = findCachedView(id)

    /** Logged out: the login, as ZujuanFragment.openLogin (true: the score center's). */
    fun openMainTab(autoMember: Boolean) {
        hostActivity?.startVerifyLogin(autoMember = autoMember)
    }

    /**
     * The camera first; TaggedCallback (MeNewFragment's kind: any but 5, 6 and 8) then asks for storage with it and
     * CallbackAdapter's kind 6 opens the camera composition.
     */
    fun requestStoragePermissions() {
        val activity = hostActivity ?: return
        RxPermissions(activity).request("android.permission.CAMERA").subscribe(TaggedCallback(this, 9))
    }

    companion object {
        @JvmField
        val companion = this

        @JvmField
        val COMPANION = this

        @JvmStatic
        fun openScoreCenter(fragment: MeNewFragment) = Router.navigate("/me/ScoreCenterActivity")
    }
}

/*
 * Builds and drives the home screen. It restores the stored stage and subject into the header,
 * hands each tappable view to a handler object created with this fragment and an index, and
 * requests the subject list that leads to the tab pager built in refreshTabs. Several view models
 * feed live data that these observers turn into the question-count block, sign-task score,
 * operating config and message badge. EventBus subscribers react to stage, login, feature-tab and
 * score events. Taps made while logged out store a code in pendingAction, and the FlagState
 * handler replays that code once login succeeds.
 */
package com.callalio.main.fragment

import navigation.FloatHashHelper
import app.callback.Router
import app.callback.LiveDataBinder
import app.util8.PrefsHelper
import app.playback.ContextDialog
import playback.showFragmentToast
import app.ui.click.SelectionClickListener2
import click.MessageBinders
import app.ui.adapter.PaperAdapter
import app.ui.adapter.FragmentTabAdapter
import app.login.model.IntValueTwo
import app.login.model.EmptyMarkerD
import app.login.model.EmptyMarkerH
import app.login.model.EmptyMarker
import app.model.sheet.ExitEvent
import app.login.model.FlagState
import model.FeatureTabEvent
import model.FeatureTabSelectEvent
import model.SignPopupEvent
import app.option.IdLists
import app.viewmodel.MessageViewModel
import app.viewmodel2.HomeworkViewModel
import app.listener.GuideLayoutListener
import app.fragment.handlers.ZujuanFragmentClickListener
import app.fragment.handlers.ZujuanMenuClickListener
import app.fragment.handlers.ZujuanToolClickListener
import app.fragment.handlers.ZujuanClickListener2
import app.fragment.handlers.ZujuanPaperClickListener
import app.fragment.handlers.ZujuanFragmentClickListener2
import app.fragment.handlers.ScrollShadowPreDrawListener
import app.fragment.handlers.AiDoctorFloatRunnable
import app.fragment.handlers.ZujuanCallbackWithSubjects
import app.fragment.handlers.AppBarOffsetListener
import app.compat.CallbackDispatcher
import client.ApiClient
import app.api.UserApi
import app.api2.BasicDataApi
import observer.BaseObserver
import permission.PermissionRequest
import permcheck.PermissionHelper
import floatwindow.FloatManager
import floatwindow.ViewPagerSetupRunnable
import com.alibaba.android.arouter.launcher.ARouter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.activity.ScanActivity
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseRiskFragment
import com.callalio.common.bean.OperatingBean
import com.callalio.common.bean.PaperBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SubjectsResponse
import com.callalio.common.bean.UserInfoResponse
import com.callalio.common.bean.SdkIdentityBeans
import com.callalio.common.bean.score.SignTaskResponseBean
import com.callalio.main.R
import com.callalio.main.activity.MainActivity
import com.callalio.main.bean.QuesAddResponse
import com.callalio.main.view.MainBottomTabView
import kotlinx.android.synthetic.main.fragment_zujuan.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The sign task request under the name the home calls it by. */
private fun api2.ApiService.signTask() = getSignTask()

open class ZujuanFragment : BaseRiskFragment() {
    var subjects: MutableList<SubjectsResponse> = ArrayList()
    @JvmField
    var loggedIn = false
    // @JvmField generates no accessors, so these explicit functions give callers a getter and
    // setter anyway.
    fun getLoggedIn() = loggedIn
    fun setLoggedIn(value: Boolean) {
        loggedIn = value
    }
    @JvmField
    var stageId = 0
    @JvmField
    var pendingAction = 0
    fun getPendingAction() = pendingAction
    fun setPendingAction(value: Int) {
        pendingAction = value
    }
    // Rebuilt from empty by each checkPermissions call, with names joined by '、', and inserted
    // into the dialog text.
    var missingPermissions = ""
    @JvmField
    var searchValue = ""
    @JvmField
    var searchUrl = ""
    @JvmField
    var clickIconPosition = 0

    /** The tool icon's tap: reload, whose risk check reads clickIconPosition. */
    fun onIconClick() = reload()
    fun refreshIcons() = reload()
    // Kept index-aligned with fragments. refreshTabs fills it with four fixed titles plus at most
    // one stage-dependent fifth, and onEvent(FeatureTabEvent) inspects its last entry.
    var titles: ArrayList<String> = arrayListOf()
    val fragments: ArrayList<HomeChildFragment> = arrayListOf()
    var list = ArrayList<PaperBean>()
    /** list, under the name the paper list tap (SelectionClickListener2) reads. */
    val subjectList get() = list
    val mPaperAdapter = PaperAdapter(list)
    // Checked before the IdLists junior and senior lists, so a stage id found here always gets tab
    // type 4.
    val specialStageIds = ArrayList(listOf(25, 3, 12))
    /** The page's ApiViewModel, as the subjects reply (ZujuanCallbackWithSubjects) asks for it. */
    fun apiViewModel() = viewModel

    // Created on first access and scoped to this fragment. Its quesAddLiveData feeds the seven-day
    // and yesterday totals observed in initData.
    val userViewModel by lazy {
        ViewModelProviders.of(this).get(HomeworkViewModel::class.java)
    }
    // Supplies fetchCount and countLiveData, which drive the create_infos badge.
    val scoreViewModel by lazy {
        ViewModelProviders.of(this).get(MessageViewModel::class.java)
    }

    override fun getLayoutId2(): Int {
        return R.layout.fragment_zujuan
    }

    override fun getWidgetTag(): String {
        // The same string is matched as an operating-item scene in initData, and getScene returns
        // it too.
        return "POPUP_HOME"
    }

    override fun getScene() = getWidgetTag()

    // Each view gets one of several handler classes built with this fragment and an index. Views
    // that share a handler class differ only by that index, so changing an index changes which
    // action a view triggers.
    override fun initView() {
        // 读取当前选择的学段与科目
        val studyLevel = PrefsHelper.getString2("STUDY_LEVEL")
        val abbreviation = PrefsHelper.getString2("SUBJECT_ABBREVIATION")
        // Shows the stored sign state before any network reply. UserInfoCallback later overwrites
        // it with the server value.
        setSignText(PrefsHelper.getBoolean2("SIGN_STATUS", false))
        loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
        // The subject abbreviation is shown only when a non-empty study level is stored. Otherwise
        // both header texts keep their layout defaults.
        if (studyLevel != null && studyLevel != "") {
            tvZoomIn.text = abbreviation
            tvGrade.text = studyLevel
        }
        llChange.setOnClickListener(ZujuanClickListener2(this, 0))
        search_layout.setOnClickListener(ZujuanPaperClickListener(this, 1))
        mLayoutMsgCenter.setOnClickListener(ZujuanMenuClickListener(this, 1))
        flScan.setOnClickListener(ZujuanClickListener2(this, 1))
        llAutoMake.setOnClickListener(ZujuanFragmentClickListener(this, 1))
        llRandomGroup.setOnClickListener(ZujuanMenuClickListener(this, 2))
        llSelectKpoint.setOnClickListener(ZujuanFragmentClickListener2(this, 2))
        layoutSign.setOnClickListener(ZujuanFragmentClickListener2(this, 1))
        mLayoutScoreCenter.setOnClickListener(ZujuanToolClickListener(this, 2))
        llGrouping.setOnClickListener(ZujuanClickListener2(this, 2))
        llContrast.setOnClickListener(ZujuanToolClickListener(this, 0))
        llExamRoom.setOnClickListener(ZujuanPaperClickListener(this, 0))
        llSelectQues.setOnClickListener(ZujuanFragmentClickListener(this, 0))
        llCollect.setOnClickListener(ZujuanFragmentClickListener2(this, 0))
        llOnline.setOnClickListener(ZujuanMenuClickListener(this, 0))
        mPaperAdapter.onSelectionListener = SelectionClickListener2(this, 4)

        llHomeworkZone.setOnClickListener(ZujuanToolClickListener(this, 1))

        // Throws if the host is not MainActivity. A missing cart tab view yields null, and the
        // guide layout listener is then never attached.
        val mainActivity = requireActivity() as MainActivity
        val mainBottomTab = mainActivity.findViewById<MainBottomTabView>(R.id.tab_ques_cart)
        val observer = mainBottomTab?.viewTreeObserver
        observer?.addOnGlobalLayoutListener(GuideLayoutListener(mainActivity))

        app_bar_layout.addOnOffsetChangedListener(AppBarOffsetListener(this))

        scrollHomeworkWithShadow.viewTreeObserver.addOnPreDrawListener(ScrollShadowPreDrawListener(this))
    }

    // fetchUserInfo returns at once when logged out. The sign-task call is bound to
    // signTaskLiveData only when both the repository and its api exist, and the initData observer
    // shows the result.
    override fun initListener() {
        fetchUserInfo(false)
        // 将签到任务接口的结果绑定到 LiveData
        val riskViewModel = getRiskViewModel()
        val repository = riskViewModel.repository
        if (repository != null) {
            val liveData = riskViewModel.signTaskLiveData
            repository.api?.signTask()?.let { LiveDataBinder.bind(liveData, it) }
        }
    }

    // With risk, the verification page opens and no selection page starts. Without risk, only
    // positions 0 and 1 navigate, and any other value does nothing.
    override fun onRiskStatusChanged(hasRisk: Boolean) {
        if (hasRisk) {
            ARouter.getInstance().build("/login/RiskVerifyPhoneActivity")
                .withInt("CLICK_ICON_POSITION", clickIconPosition)
                .navigation()
            return
        }
        if (clickIconPosition == 0) {
            Router.navigate("/paper/KpointSelectQuesActivity")
        } else if (clickIconPosition == 1) {
            Router.navigate("/paper/ChapterSelectQuesActivity")
        }
    }

    @SuppressLint("CheckResult")
    fun requestPermissions() {
        val rxPermissions = activity?.let { PermissionRequest(it) }
        rxPermissions?.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            ?.subscribe(CallbackDispatcher(this, 5))
    }

    // A logged-out state sends no request. UserInfoCallback receives fromScoreCenter to decide
    // between the sign popup event and opening the score center.
    fun fetchUserInfo(fromScoreCenter: Boolean) {
        if (!PrefsHelper.getBoolean2("LOGGED_IN", false)) return
        ApiClient.instance.create(UserApi::class.java).getUserInfo().enqueue(
            UserInfoCallback(fromScoreCenter, this)
        )
    }

    // Checks storage, then camera; a check result other than 0 counts as missing. With both
    // missing, the message names "存储、摄像头", and with only camera missing it names "摄像头". If
    // everything is granted, or no activity is attached, it goes straight to requestPermissions.
    fun checkPermissions() {
        var granted = true
        missingPermissions = ""
        activity?.let {
            if (PermissionHelper.check(it, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                granted = false
                if (missingPermissions.isNotEmpty()) missingPermissions += '、'
                missingPermissions += "存储"
            }
            if (PermissionHelper.check(it, Manifest.permission.CAMERA) != 0) {
                granted = false
                if (missingPermissions.isNotEmpty()) missingPermissions += '、'
                missingPermissions += "摄像头"
            }
        }
        if (!granted) {
            val message = "扫描需要访问设备的${missingPermissions}权限，目的是拍照组卷和扫描二维码登录"

            val context = requireActivity()
            // Declining closes the dialog with an empty action, and agreeing calls
            // requestPermissions. A failure while showing the dialog is reported to crash
            // reporting, and no permission request follows.
            try {
                MessageDialog.build(
                    MessageBinders.DefaultTwoButtonMessageBinder(
                        "",
                        message,
                        "不同意",
                        { },
                        "同意",
                        { requestPermissions() },
                        true
                    )
                ).show(context)
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
            }
            return
        }
        requestPermissions()
    }

    // 重新在 UI 上显示签到信息
    fun refreshSignStatus() {
        setSignText(PrefsHelper.getBoolean2("SIGN_STATUS", false))
        if (loggedIn) {
            scoreViewModel.fetchCount("0")
        }

        val context = context ?: return
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getMetrics(displayMetrics)
        val bottomMargin = resources.getDimension(R.dimen.dp_65).toInt()
        coordinator_layout.post(
            AiDoctorFloatRunnable(this, context, bottomMargin)
        )
    }

    // Works in two modes. With an adapter already set, it pushes the stored subject and level into
    // every child and reloads the attached ones. Without one, it builds the tab list. For example,
    // stageId 3 is in specialStageIds, which gives five tabs with "特色内容" last and child type 4. A
    // stage in no list keeps the four fixed tabs.
    fun refreshTabs() {
        if (view_pager?.adapter != null) {
            for (fragment in fragments) {
                // Assigned before the isAdded check, so children not yet attached still carry the
                // current subject and level.
                fragment.subject = PrefsHelper.getInt2("SUBJECT_ID")
                fragment.studyLevelId = PrefsHelper.getInt2("STUDY_LEVEL_ID")
                if (!fragment.isAdded) continue
                // Only type-3 children get a banner header. Level 2 uses the junior banner, level
                // 3 uses the high junior banner, and any other level clears the header. An
                // existing header has its first child reused as an ImageView. Without a header,
                // bannerView is added as a new one.
                if (fragment.type == 3) {
                    val levelId = fragment.studyLevelId
                    if (levelId != 2) {
                        if (levelId != 3) {
                            fragment.homeChildAdapter.apply {
                                if (hasHeaderLayout()) {
                                    headerLayout?.removeAllViews()
                                    // Removal is notified at the header's position, which is -1
                                    // when only the empty view shows.
                                    val index = headerViewPosition
                                    if (index != -1) {
                                        notifyItemRemoved(index)
                                    }
                                }
                            }
                        } else {
                            fragment.homeChildAdapter.apply {
                                if (hasHeaderLayout()) {
                                    val imageView = headerLayout?.getChildAt(0) as ImageView
                                    imageView.setImageResource(R.drawable.ic_banner_high_junior)
                                    fragment.setupBanner(imageView)
                                } else {
                                    addHeaderView(fragment.bannerView(), -1, 1)
                                }
                            }
                        }
                    } else {
                        fragment.homeChildAdapter.apply {
                            if (hasHeaderLayout()) {
                                val imageView = headerLayout?.getChildAt(0) as ImageView
                                imageView.setImageResource(R.drawable.ic_banner_junior)
                                fragment.setupBanner(imageView)
                            } else {
                                addHeaderView(fragment.bannerView(), -1, 1)
                            }
                        }
                    }
                }
                // Reruns the child's loading so it fetches for the new subject and level.
                fragment.initListener()
            }
        } else {
            // 首次创建时按学段追加特色栏目
            titles = listOf("推荐", "同步教学", "阶段测试", "升学备考").toCollection(ArrayList())
            fragments.clear()
            fragments.add(HomeChildFragment.newInstance(0))
            fragments.add(HomeChildFragment.newInstance(1))
            fragments.add(HomeChildFragment.newInstance(2))
            fragments.add(HomeChildFragment.newInstance(3))
            // The first matching branch wins, and a stage in none of the lists adds no fifth tab.
            when {
                specialStageIds.contains(stageId) -> {
                    titles.add("特色内容")
                    fragments.add(HomeChildFragment.newInstance(4))
                }
                IdLists.gradeIdsJunior.contains(stageId) -> {
                    titles.add("特色内容")
                    fragments.add(HomeChildFragment.newInstance(5))
                }
                IdLists.gradeIdsSenior.contains(stageId) -> {
                    titles.add("时事政治")
                    fragments.add(HomeChildFragment.newInstance(6))
                }
            }
            // The adapter is attached through a runnable posted to view_pager, so the pager is set
            // up after the current UI work finishes.
            val fragmentTabAdapter = FragmentTabAdapter(childFragmentManager, fragments, titles)
            view_pager.post(
                ViewPagerSetupRunnable(this, fragmentTabAdapter, 1)
            )
        }
    }

    fun setSignText(signed: Boolean) {
        // "积分" shows once signed in today's state, and "签到" shows otherwise.
        if (signed) {
            tvSign.text = "积分"
        } else {
            tvSign.text = "签到"
        }
    }

    // When logged out, it stores code 9 and opens login. The FlagState handler calls this method
    // again after login, and the loggedIn branch then navigates.
    fun onCollectClick() {
        if (loggedIn) {
            FloatHashHelper.navigateWithInt("/paper/CalraRioActivity", "collect_type", 0)
        } else {
            pendingAction = 9
            openLogin(false)
        }
    }

    fun openLogin(autoMember: Boolean) {
        // Nothing happens when the host is not a BaseActivity.
        val activity = activity as? BaseActivity ?: return
        activity.startVerifyLogin(autoMember = autoMember)
    }

    // Code 8 makes the FlagState handler refresh the sign text and call fetchUserInfo(true). That
    // call either posts the sign popup event or opens the score center.
    fun onScoreCenterClick() {
        if (loggedIn) {
            Router.navigate("/me/ScoreCenterActivity")
        } else {
            pendingAction = 8
            openLogin(true)
        }
    }

    override fun initData() {
        val args = arguments
        args?.getBoolean("IS_FROM_M", false)
        // Same request as reloadSubjects. ZujuanCallbackWithSubjects handles the reply.
        ApiClient.instance.create(BasicDataApi::class.java).getSubjects().enqueue(
            ZujuanCallbackWithSubjects(this)
        )

        tvSubjectValue.setOnClickListener(ZujuanToolClickListener(this, 3))
        cancelSearch.setOnClickListener(ZujuanPaperClickListener(this, 2))
        // Typing in tvZoomIn clears the stored filters through SearchTextWatcher.
        tvZoomIn.addTextChangedListener(SearchTextWatcher())

        userViewModel.quesAddLiveData.observe(this, Observer {
            val result = it as RetrofitBaseBean<QuesAddResponse>

            // A successful reply with data shows the block with both totals. Any other reply hides
            // the block.
            if (result.isSuccess && result.data != null) {
                layout_ques_add.visibility = View.VISIBLE
                val sevenDays = result.data?.quesSevenDaysTotal
                tv_seven_days_total.text = sevenDays
                val yesterday = result.data?.quesYesterdayTotal
                tv_yesterday_total.text = yesterday
            } else {
                layout_ques_add.visibility = View.GONE
            }
        })

        getRiskViewModel().signTaskLiveData.observe(this, Observer {
            val result = it as RetrofitBaseBean<SignTaskResponseBean>

            // Only a successful reply changes the text, for example a score of 5 becomes "+5积分". A
            // failure leaves the previous text.
            if (result.isSuccess && result.data != null) {
                tv_sign_task.text = "+${result.data!!.score}积分"
            }
        })

        viewModel.operatingLiveData.observe(this, Observer {
            val result = it as RetrofitBaseBean<MutableList<OperatingBean>>

            // On success, the application-wide operatingList is replaced with the new items, even
            // disabled ones, before IntValueTwo is posted. Only enabled items are then acted on
            // per scene, and "HOME_ICON_MEMBER" has no action here.
            if (result.isSuccess && result.data != null) {
                val data = result.data!!
                BaseApplication.getInstance().operatingList.clear()
                BaseApplication.getInstance().operatingList.addAll(data)

                EventBus.getDefault().post(IntValueTwo())

                data.forEach { operating ->
                    if (operating.enable) {
                        when (operating.scene) {
                            "HOME_PAGE_SEARCH" -> {
                                searchValue = operating.value
                                tvOperation.text = searchValue
                                searchUrl = operating.url ?: ""
                            }
                            "POPUP_HOME" -> {
                                // The home popup shows only once "SHOW_GUIDE_VIEW" is stored as
                                // false. While the flag is unset, its default of true keeps the
                                // popup hidden.
                                if(!PrefsHelper.getBoolean2("SHOW_GUIDE_VIEW", true)){
                                    showOperatingPopup()
                                }
                            }
                            "HOME_ICON_MEMBER" -> {
                            }
                        }
                    }
                }
            }
        })

        // The shared MaidianObserver passes each successful identity reply to
        // uploadMaidianBusiness.
        viewModel.identityLiveData.observe(this, MaidianObserver)

        if (loggedIn) {
            // Requests the identity at most once while "ZUJUAN_UPLOAD_TRACK" is unset. The flag is
            // stored right after the request starts, whatever the reply.
            if (!PrefsHelper.getBoolean2("ZUJUAN_UPLOAD_TRACK", false)) {
                getRiskViewModel().loadSdkIdentity(stageId, null)
                PrefsHelper.putBoolean2("ZUJUAN_UPLOAD_TRACK", true)
            }
        }

        scoreViewModel.countLiveData.observe(this, Observer {
            val result = it as RetrofitBaseBean<Int>

            // A count of 0 or less hides the badge, 1–99 shows the number, and 100 or more shows
            // "99+". A failed reply leaves the badge unchanged.
            if (result.isSuccess && result.data != null) {
                val score = result.data ?: 0
                if (score > 0) {
                    create_infos.visibility = View.VISIBLE
                    if (score > 99) {
                        create_infos.text = "99+"
                    } else {
                        create_infos.text = score.toString()
                    }
                } else {
                    create_infos.visibility = View.GONE
                }
            }
        })
    }

    // 扫一扫跳转返回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 is handled; the FlagState handler starts ScanActivity with that code
        // for pendingAction 7. Result type 1 carries a scanned string, and a "zujuan" scheme
        // routes it through ContextDialog, while any other scheme shows a toast. Result type 2
        // shows the unsupported-code toast.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    val extras = data.extras ?: return
                    if (extras.getInt("result_type") == 1) { // 扫二维码/条码结果
                        val resultString = extras.getString("result_string")
                        val scheme = Uri.parse(resultString).scheme
                        if (scheme != null && scheme == "zujuan") {
                            ContextDialog(requireActivity(), null).startRoute(resultString!!, true)
                        } else {
                            showFragmentToast(this, "登录中")
                        }
                    } else if (extras.getInt("result_type") == 2) {
                        showFragmentToast(this, "非本站二维码不支持此操作!")
                    }
                }
            }
        }
    }

    // Returns when the view is gone. Otherwise it posts the operating popup. When the last tab is
    // one of the two stage-dependent titles, it selects that tab and forwards the event value to
    // it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeatureTabEvent) {
        if (coordinator_layout == null) return
        coordinator_layout.post {
            showOperatingPopup()
        }

        if (TextUtils.equals(titles[titles.size - 1], "时事政治") || TextUtils.equals(
                titles[titles.size - 1],
                "特色内容"
            )
        ) {
            view_pager.currentItem = titles.size - 1
            EventBus.getDefault().post(FeatureTabSelectEvent(event.value))
        }
    }

    // Becoming visible refreshes the sign state and badge. Becoming hidden dismisses the
    // "ai_doctor" float only when it is showing. Either way, any pending login action is dropped.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshSignStatus()
        } else {
            val floatView = FloatManager.getFloat("ai_doctor")
            if (floatView?.config?.isShow == true) {
                FloatManager.dismiss("ai_doctor", false)
            }
        }
        pendingAction = -1
    }

    // Drops any pending login action. The header texts are rewritten only when the stored
    // abbreviation differs from the shown one, and the refresh runs only while the fragment is
    // visible.
    override fun onResume() {
        super.onResume()
        pendingAction = -1

        if (tvZoomIn.text != PrefsHelper.getString2("SUBJECT_ABBREVIATION")) {
            tvZoomIn.text = PrefsHelper.getString2("SUBJECT_ABBREVIATION")
            tvGrade.text = PrefsHelper.getString2("STUDY_LEVEL")
        }
        if (!isHidden) {
            refreshSignStatus()
        }
    }

    /**
     * Another stage and subject were chosen (the switch dialog, the scan page) or the first-use
     * profile was left: the subjects are read again and the home follows the stored choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EmptyMarker) = reloadSubjects()

    // Handled the same way as EmptyMarker.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ExitEvent) = reloadSubjects()

    // Same subject request as initData. ZujuanCallbackWithSubjects applies the reply.
    private fun reloadSubjects() {
        ApiClient.instance.create(BasicDataApi::class.java).getSubjects().enqueue(
            ZujuanCallbackWithSubjects(this)
        )
    }

    // Requests the identity again. The reply reaches MaidianObserver through identityLiveData.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EmptyMarkerH) {
        getRiskViewModel().loadSdkIdentity(stageId, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FlagState) {
        loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
        if (loggedIn) {
            scoreViewModel.fetchCount("0")
            when (pendingAction) {
                1 -> FloatHashHelper.navigateWithInt("/common/MemberActivity", "member_tab_index", 1)
                2 -> FloatHashHelper.navigateWithInt("/common/MemberActivity", "member_tab_index", 2)
                3 -> Router.navigate("/paper/ZujuanAndScanActivity")
                4 -> Router.navigate("/paper/WrongQuestionActivity")
                6 -> Router.navigate("/common/MemberActivity")
                7 -> startActivityForResult(Intent(context, ScanActivity::class.java), 1)
                8 -> {
                    setSignText(PrefsHelper.getBoolean2("SIGN_STATUS", false))
                    fetchUserInfo(true)
                }
                9 -> onCollectClick()
                10 -> Router.navigate("/main/MessageCenterActivity")
                11 -> Router.navigate("/paper/AIDoctorActivity")
                12 -> FloatHashHelper.navigateWithInt("/common/MemberActivity", "member_tab_index", 0)
                13 -> Router.navigate("/paper/PaperInfoPageSelectActivity")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EmptyMarkerD) {
        ARouter.getInstance().build("/me/ScoreCenterActivity").navigation()
    }

    companion object Companion {
        /** The companion under the name the Java click handlers read it by. */
        @JvmField
        val COMPANION = this


        /**
         * beforeTextChanged keeps the sequence it receives. afterTextChanged compares it with the
         * new text through TextUtils.equals and clears the stored filters only when they differ.
         */
        private class SearchTextWatcher : TextWatcher {
            private var lastText: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastText = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.equals(s, lastText)) {
                    PrefsHelper.clearFilters()
                }
            }
        }

        /**
         * Stores the recommend and sign flags, then, when signStatus is non-null, updates the sign
         * text and stores it again. A missing sign score is stored as 0. A true popUpWindow posts
         * SignPopupEvent. Otherwise fromScoreCenter alone opens the score center. Failures are
         * ignored.
         */
        private class UserInfoCallback(
            private val fromScoreCenter: Boolean,
            private val fragment: ZujuanFragment
        ) : BaseObserver() {

            override fun onSuccess(data: Any?) {
                val t = data as RetrofitBaseBean<UserInfoResponse>
                PrefsHelper.putBoolean2("IP_RECOMMEND", t.data?.setting?.ipRecommend)
                PrefsHelper.putBoolean2("SIGN_STATUS", t.data?.signInfo?.signStatus)
                t.data?.signInfo?.signStatus?.let {
                    fragment.setSignText(it)
                    PrefsHelper.putBoolean2("SIGN_STATUS", it)
                }
                PrefsHelper.putInt2("SIGN_SCORE", t.data?.signInfo?.signScore ?: 0)
                val showPop = t.data?.setting?.popUpWindow ?: false
                if (showPop) {
                    EventBus.getDefault().post(SignPopupEvent(fromScoreCenter))
                } else if (fromScoreCenter) {
                    Router.navigate("/me/ScoreCenterActivity")
                }
            }

            override fun onFailure(message: String) {
            }
        }

        /**
         * One shared instance serves every observation. Only a successful reply with data is
         * passed to uploadMaidianBusiness.
         */
        private object MaidianObserver : Observer<Any> {
            override fun onChanged(it: Any) {
                val result = it as RetrofitBaseBean<SdkIdentityBeans>

                if (result.isSuccess && result.data != null) {
                    val data = result.data
                    data?.let { it -> BaseApplication.getInstance().uploadMaidianBusiness(it) }
                }
            }
        }
    }
}

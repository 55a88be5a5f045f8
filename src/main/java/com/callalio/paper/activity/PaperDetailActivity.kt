/*
 * Shows one paper's details in a tabbed ViewPager whose tab list starts with a
 * PaperDetailFragment. initData reads the intent extras, creates that fragment and observes the
 * analysis and basket LiveData; initView reads paperDetailFragment, so initData has to run first.
 * requestPaperAnalysis shows a loading dialog, which the analysis observer dismisses before
 * routing the result by pendingAction. Each resume with a logged-in user sends a basket request
 * that BasketVersionObserver answers.
 */
package com.callalio.paper.activity

import app.ui.adapter.FragmentTabAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import app.playback.CodeRegistry
import app.ui.click2.ClickActionListener
import app.ui.listener.ClickDispatcher
import app.ui.listener.DispatchClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.PaperAnalysisRequestBean
import com.callalio.common.view.CommonTextTabLayout
import com.callalio.paper.R
import com.callalio.paper.fragment.PaperDetailFragment
import com.callalio.paper.fragment.ParallelPaperFragment
import com.callalio.paper.popupwindow.PaperDetailGuidePopupWindow
import floatview.FloatViewManager
import java.util.Objects
import kotlinx.android.synthetic.main.common_activity_paper_detail.*
import kotlinx.coroutines.launch
import app.login.model.FlagState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.paper.ui.PaperDetailAlphaAction
import app.paper.ui.PaperDetailPageChangeListener
import app.paper.ui.PaperGuidePopCoroutine
import android.graphics.drawable.Drawable
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import app.viewmodel.QuestionBasketViewModel

@Route(path = "/paper/PaperDetailActivity")
class PaperDetailActivity : BaseActivity() {
    /**
     * Read from the subject_id extra, falling back to the saved SUBJECT_ID preference; passed on
     * as a string to fragments, routes and the analysis request.
     */
    @JvmField
    var subjectId = 0
    /**
     * Seeded from the LOGGED_IN preference in initData, then kept current by FlagState events;
     * onResume only requests the basket while it is true.
     */
    @JvmField
    var loggedIn = false
    @JvmField
    var paperId = 0
    /** Read by PaperDetailActivity$$DownloadListenerProxy; the built activity downloads nothing itself, so they stay unset. */
    @JvmField
    var downloadUrl: String? = null
    @JvmField
    var downloadFilePath = ""
    /**
     * Created in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var paperDetailFragment: PaperDetailFragment
    lateinit var paperAdapter: FragmentTabAdapter
    /**
     * -1 when no RESOURCE_TYPE extra was given; the values 3 and 4 turn pageType into
     * USER_BANK_PAPER.
     */
    @JvmField
    var resourceType = -1
    val paperType get() = resourceType
    /**
     * Its value is the pendingAction code that sends the analysis result to the info page, so with
     * the default 1 a pendingAction of 1 opens PaperInfoPageActivity.
     */
    var paperInfoPageType = 1
    /**
     * Chooses where an analysis result goes; at -1 it matches neither branch and the reply only
     * dismisses the loading dialog.
     */
    var pendingAction = -1

    val isSnapshot: Boolean by lazy {
        intent.getBooleanExtra("IS_SNAPSHOT", false)
    }

    val analysisViewModel: ApiViewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }

    val basketViewModel: QuestionBasketViewModel by lazy {
        ViewModelProviders.of(this).get(QuestionBasketViewModel::class.java)
    }
    /**
     * Computed once on first read, so it must not be read before initData sets resourceType, or it
     * stays PAPER.
     */
    val pageType: String by lazy {
        when (resourceType) {
            3, 4 -> "USER_BANK_PAPER"
            else -> "PAPER"
        }
    }
    /**
     * Built on first access with subject_id, PAPER_ID and page_type as string arguments;
     * onConfigurationChanged touches its view model only once it is added.
     */
    val parallelPaperFragment: ParallelPaperFragment by lazy {
        val fragment = ParallelPaperFragment()
        val bundle = Bundle()
        bundle.putString("subject_id", subjectId.toString())
        bundle.putString("PAPER_ID", paperId.toString())
        bundle.putString("page_type", pageType)
        fragment.arguments = bundle
        fragment
    }
    /**
     * The same list instance is handed to paperAdapter in initView; initData adds
     * paperDetailFragment to it.
     */
    val mFragments = ArrayList<Fragment>()
    val mTabTitles = arrayListOf("试卷详情")
    /** mFragments and mTabTitles, under the names the paper's operation menu reads. */
    @JvmField
    val fragments = mFragments
    @JvmField
    val tabTitles = mTabTitles

    override fun getLayoutId(): Int = R.layout.common_activity_paper_detail

    override fun initListener() {}

    override fun initView() {
        // Sizes the top spacer to the status bar height, looked up by resource name in the android
        // package; getIdentifier returns 0 when it is missing, which leaves the height at 0.
        val topSpaceView = view_top_space
        topSpaceView.isVisible = true
        topSpaceView.updateLayoutParams<ViewGroup.LayoutParams> {
            val resources = topSpaceView.context.resources
            val statusBarResId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (statusBarResId > 0) {
                height = resources.getDimensionPixelSize(statusBarResId)
            } else {
                height = 0
            }
        }
        if (isSnapshot) {
            iv_probe_tool.isVisible = false
            setAnalysisButtonVisible(false)
        } else {
            setAnalysisButtonVisible(true)
        }
        iv_probe_tool.setOnClickListener(ClickActionListener(this, 21))
        iv_analysis.setOnClickListener(ClickDispatcher(this, 13))
        ib_back.setOnClickListener(DispatchClickListener(this, 9))
        paperAdapter = FragmentTabAdapter(
                supportFragmentManager,
                mFragments,
                mTabTitles)
        vp_paper_detail.adapter = paperAdapter
        tab_layout_paper_detail.setupWithViewPager(vp_paper_detail)
        CommonTextTabLayout.setTitles(tab_layout_paper_detail, mTabTitles, R.dimen.sp13, R.dimen.sp12,
                R.color.color_666666, R.color.color_656565)
        // The colour has zero alpha, so the selected-tab indicator is drawn invisible.
        tab_layout_paper_detail.setSelectedTabIndicatorColor(Color.parseColor("#00000001"))
        paperDetailFragment.floatCallback = PaperDetailAlphaAction(this)
        vp_paper_detail.addOnPageChangeListener(PaperDetailPageChangeListener(this))
        // The guide appears once: the flag is saved right after showing it, so later visits skip
        // it.
        if (!PrefsHelper.getBoolean2("SHOW_QUES_DETAIL_GUIDE_VIEW", false)) {
            val popup = PaperDetailGuidePopupWindow(this)
            // No background mask behind the guide.
            popup.setBackground(null as Drawable?)
            // Shown as a drop-down of the probe tool; with no gravity set it opens below it.
            popup.showPopupWindow(iv_probe_tool)
            PrefsHelper.putBoolean2("SHOW_QUES_DETAIL_GUIDE_VIEW", true)
            // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
            lifecycleScope.launch(block = PaperGuidePopCoroutine(popup))
        }
    }

    fun setAnalysisButtonVisible(visible: Boolean) {
        // Stays hidden for user-bank papers even when asked to show; for example resourceType 3
        // with visible true still hides it.
        iv_analysis.isVisible = visible && pageType != "USER_BANK_PAPER"
    }

    override fun initData() {
        loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
        subjectId = intent.getIntExtra("subject_id", PrefsHelper.getInt2("SUBJECT_ID"))
        paperId = intent.getIntExtra("PAPER_ID", 0)
        resourceType = intent.getIntExtra("RESOURCE_TYPE", -1)
        val levelId = intent.getStringExtra("SF_ID")
        paperDetailFragment = PaperDetailFragment.newInstance(paperId, resourceType, subjectId, isSnapshot, levelId)
        mFragments.add(paperDetailFragment)

        analysisViewModel.paperAnalysisLiveData.observe(this, Observer {
            // Dismissed first so every reply, success or error, ends the loading state that
            // requestPaperAnalysis started.
            dismissLoadingDialog()
            if (it.data != null) {
                val data = it.data?.data
                if (data != null) {
                    // PAPER_ANALYSIS (0) opens the analysis page with subject, paper and page
                    // type; a match on paperInfoPageType opens the info page with only the
                    // subject.
                    when (pendingAction) {
                        PAPER_ANALYSIS -> {
                            // Posted sticky so the data stays available to a subscriber that
                            // registers after the new page starts.
                            EventBus.getDefault().postSticky(data)
                            ARouter.getInstance().build("/main/PaperAnalysisActivity")
                                .withString("subject_id", subjectId.toString())
                                .withString("PAPER_ID", paperId.toString())
                                .withString("page_type", pageType)
                                .navigation()
                        }
                        paperInfoPageType -> {
                            EventBus.getDefault().postSticky(data)
                            ARouter.getInstance().build("/paper/PaperInfoPageActivity")
                                .withString("subject_id", subjectId.toString())
                                .navigation()
                        }
                    }
                } else {
                    // The outer reply carried data but its inner data is null, so the inner
                    // message or the default text is shown.
                    createDialogType3(it.data?.msg ?: "网络异常，请重试")
                }
            } else {
                createDialogType3(it.msg ?: "网络异常，请重试")
            }
        })
        basketViewModel.basketAddResult.observe(this, BasketVersionObserver)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape and portrait take the same steps; any other orientation value does nothing.
        when (newConfig.orientation) {
            ORIENTATION_LANDSCAPE -> {
                // Tab 0 is paperDetailFragment, added first to mFragments; any other tab is
                // handled as the parallel paper fragment.
                if (vp_paper_detail.currentItem == 0) {
                    FloatViewManager.setShowing("paper_detail_float", false)
                    if (paperDetailFragment.isAdded) {
                        paperDetailFragment.scrollToFirst()
                    }
                } else {
                    FloatViewManager.setShowing("paralle_paper_float", false)
                    if (parallelPaperFragment.isAdded) {
                        parallelPaperFragment.getViewModel().floatLiveData.value = true
                    }
                }
            }
            ORIENTATION_PORTRAIT -> {
                if (vp_paper_detail.currentItem == 0) {
                    FloatViewManager.setShowing("paper_detail_float", false)
                    if (paperDetailFragment.isAdded) {
                        paperDetailFragment.scrollToFirst()
                    }
                } else {
                    FloatViewManager.setShowing("paralle_paper_float", false)
                    if (parallelPaperFragment.isAdded) {
                        parallelPaperFragment.getViewModel().floatLiveData.value = true
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FlagState) {
        loggedIn = event.loggedIn
    }

    override fun onResume() {
        super.onResume()
        // Sends QUESTION_LIST with CodeRegistry.lastUpdateTime, which BasketVersionObserver sets
        // from each successful reply's serverVersion.
        if (loggedIn) {
            basketViewModel.addQuestionsToBasket(NewQuestionBasketCenterBody(subjectId, "QUESTION_LIST", CodeRegistry.lastUpdateTime))
        }
    }

    /** findCachedView as the operation menu's handler calls it. */
    fun findViewCached(id: Int): android.view.View? = findCachedView(id)

    companion object {
        private const val PAPER_ANALYSIS = 0
        fun start(context: Context, paperId: Int, v: Int?) {
            val intent = Intent(context, PaperDetailActivity::class.java)
            intent.putExtra("PAPER_ID", paperId)

            // Without a resource type the extra is left out and initData reads -1.
            v?.let { intent.putExtra("RESOURCE_TYPE", it) }
            context.startActivity(intent)
        }

        @JvmStatic
        fun requestPaperAnalysis(activity: PaperDetailActivity) {
            activity.showLoadingDialog()
            activity.analysisViewModel.analyzePaper(
                PaperAnalysisRequestBean(activity.subjectId.toString(), activity.pageType, activity.paperId.toString())
            )
        }
    }
}

/*
 * Runs a paged paper-selection screen. It restores saved filter parameters and launch extras,
 * requests the paper filter tabs and, when they arrive, builds one PaperListFragment per tab
 * inside a ViewPager tied to a MagicIndicator. A paper list result, and later add, remove and
 * replace events from PaperSelectViewModel, keep selectedPaperIds in step, and each change
 * rewrites the count label through updateSelectedCount. initData registers the LiveData observers
 * before initView starts the requests. A floating view keyed by floatTag shows the basket badge on
 * resume, and a basket fragment is shown and hidden inside borderView.
 */
package com.callalio.paper.activity

import app.adapter4.FragmentTabAdapter
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OooO0o_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PostedScreenTask
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import app.callback.LiveDataBinder
import app.ui.click2.OnClickDispatcher
import app.ui.click2.ViewClickDispatcher2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzf.easyfloat.EasyFloat
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.view.CommonToolbar
import com.callalio.paper.R
import com.callalio.paper.bean.PaperFilterResponse
import com.callalio.paper.fragment.PaperBasketFragment
import com.callalio.paper.fragment.PaperListFragment
import app.login.model.FlagState
import app.playback.JsonUtils
import kotlinx.android.synthetic.main.activity_quse_to_fix.*
import kotlinx.coroutines.launch
import app.ui.listener.ClickDispatcher
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.activity.ViewDispatchTask
import app.util8.PrefsHelper
import app.paper.viewmodel.PaperSelectViewModel
import app.paper.viewmodel.PaperViewModel
import app.paper.viewmodel.ParamsViewModel
import app.paper.viewmodel.StateViewModel
import app.paper.ui.PaperSelectTitleAdapter

/**
 * 试卷选题页面
 */
@Route(path = "/paper/PaperSelectQuesActivity")
class PaperSelectQuesActivity : BaseActivity() {

    /**
     * Parsed from the M_WEB_URI extra when that extra is non-empty; its typeGroups query parameter
     * then replaces stageTestId.
     */
    private var mWebUri: Uri? = null
    /**
     * Compared with each filter tab's id, as a string, to pick the starting tab and the arguments
     * that tab receives.
     */
    private var stageTestId: String? = null
    /**
     * Read by onBackPressed; the paper list's guide sets it through isGuideFinished.
     */
    private var isGuideVisible = true
    /** isGuideVisible under the name the paper list's guide sets it by. */
    var isGuideFinished by ::isGuideVisible
    /**
     * Set from the latest successful paper list result; initListener passes its value at that
     * moment to paperViewModel.setFlag.
     */
    var hasSelectedPapers = false
    var expandToggleView: AppCompatImageView? = null
    var selectedCountView: TextView? = null
    /**
     * Read from preferences in initData and replaced by each FlagState event; loadPaperList runs
     * only while it is true.
     */
    var isLoggedIn = false
    var subjectId: Int = 0
    private var textBookVersionId: String? = null
    private var textBookId: String? = null
    private var chapterId: String? = null
    private var areaId: String? = null
    private var levelId: String? = null
    /**
     * Index of the tab whose id matches stageTestId; stays 0 when no tab matches.
     */
    private var currentPageIndex: Int = 0
    private var isFromMWeb = false
    /**
     * When true at a login event, the cart page opens and the flag is cleared; onResume also
     * clears it.
     */
    var navigateToCartPending = false
    /**
     * Items from each successful filter result are appended here; its size gives the tab count and
     * the offscreen page limit.
     */
    val filterResponses: ArrayList<PaperFilterResponse> = ArrayList()
    /**
     * Application-wide set of basket question ids; onResume reads only its size for the badge.
     */
    private val basketQuesIds: HashSet<Int> = BaseApplication.getInstance().basketQuesIdList
    /**
     * Created once with an empty arguments bundle; the first showBasketFragment adds it to
     * borderView, and later calls show or hide the same instance.
     */
    private val basketFragment = PaperBasketFragment().also { fragment ->
        fragment.arguments = Bundle()
    }
    /**
     * Assigned in initData before params is read or observed; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataCacheViewModel: ParamsViewModel
    /**
     * Created on first use and scoped to this activity; carries the selection events observed in
     * initData.
     */
    private val paperViewModel by lazy {
        ViewModelProviders.of(this)[PaperSelectViewModel::class.java]
    }

    /**
     * Ids of the currently selected papers; its size is the number shown by updateSelectedCount.
     */
    private val selectedPaperIds = ArrayList<Int>()

    private val quesViewModel by lazy {
        ViewModelProviders.of(this)[PaperViewModel::class.java]
    }
    // The two view models under the names the paper filter tap (ClickDispatcher) calls them by.
    @JvmName("quesViewModelOf")
    fun getQuesViewModel() = quesViewModel
    @JvmName("paperViewModelOf")
    fun getPaperViewModel() = paperViewModel

    /**
     * Receives each tab's position and filter entry when the tabs are built.
     */
    private val stateViewModel by lazy {
        ViewModelProviders.of(this)[StateViewModel::class.java]
    }

    override fun getLayoutId2() = R.layout.activity_quse_to_fix

    override fun getPageTag(): String {
        return "p_list_float"
    }

    override fun getScene(): String? {
        return "POPUP_PAPER_LIST"
    }

    override fun initData() {
        isLoggedIn = PrefsHelper.getBoolean("LOGGED_IN", false)
        selectedCountView = findViewById<CommonToolbar>(R.id.common_toolbar).findViewById(R.id.countTv)
        expandToggleView = findViewById<CommonToolbar>(R.id.common_toolbar).findViewById(R.id.quesArrowIv)
        stageTestId = intent.getStringExtra("STAGE_TEST_ID")
        dataCacheViewModel = ViewModelProvider(this)[ParamsViewModel::class.java]
        // A null or empty map leaves params as it was, so a missing preference does not clear the
        // current filter.
        val filterPreference: String = PrefsHelper.getString("PaperSelectQuesActivity_filter")
        val type = object : TypeToken<MutableMap<String, String>>() {}.type
        val filterMap: MutableMap<String, String>? = JsonUtils.fromJson(filterPreference, type)
        if (!filterMap.isNullOrEmpty()) {
            dataCacheViewModel.params.value = filterMap
        }
        subjectId = PrefsHelper.getInt("SUBJECT_ID")

        isFromMWeb = intent.getBooleanExtra("IS_FROM_M_WEB", false)
        textBookVersionId = intent.getStringExtra("TEXT_BOOK_VERSION_ID")
        textBookId = intent.getStringExtra("TEXT_BOOK_ID")
        chapterId = intent.getStringExtra("CHAPTER_ID")
        areaId = intent.getStringExtra("AREA_ID")
        levelId = intent.getStringExtra("LEVEL_ID")
        if (isFromMWeb) {
            findViewById<CommonToolbar>(R.id.common_toolbar).setIsFromMWeb(true)
        }
        val paperUrl = intent.getStringExtra("M_WEB_URI")
        if (!paperUrl.isNullOrEmpty()) {
            mWebUri = Uri.parse(paperUrl)
        }
        // If the URI has no typeGroups parameter, getQueryParameter returns null, stageTestId
        // becomes null and no tab matches.
        mWebUri?.let {
            stageTestId = it.getQueryParameter("typeGroups")
        }
        // 筛选条件变化时保存到本地
        dataCacheViewModel.params.observe(this) {
            val filterParams = Gson().toJson(it)
            PrefsHelper.putString("PaperSelectQuesActivity_filter", filterParams)
        }
        quesViewModel.paperFilterLiveData.observe(this) {
            if (it.isSuccess) {
                // An empty or null tab list shows the error dialog and builds no pages.
                if (it.data.isNullOrEmpty()) {
                    createDialogType3(getString(R.string.common_data_error))
                    return@observe
                }
                it.data?.forEach { item ->
                    filterResponses.add(item)
                }
                val fragments = ArrayList<Fragment>()
                for (i in filterResponses.indices) {
                    val filterTab = filterResponses[i]
                    // One coroutine per tab in the view model's scope, each passing the tab index
                    // and its entry.
                    stateViewModel.viewModelScope.launch {
                        stateViewModel.updateData(i, filterTab)
                    }
                    // Example: stageTestId "5" and tab ids 3, 5, 8 give currentPageIndex 1; tab 1
                    // gets levelId when set, or else the web URI string, while tabs 0 and 2 get
                    // the textbook version, book, chapter and area ids.
                    if (stageTestId == filterTab.id.toString()) {
                        currentPageIndex = i
                        if (levelId.isNullOrEmpty()) {
                            fragments.add(
                                PaperListFragment.newInstance(
                                    subjectId, i, mWebUri?.toString()
                                )
                            )
                        } else {
                            fragments.add(
                                PaperListFragment.newInstance(
                                    subjectId, i, levelId = levelId
                                )
                            )
                        }
                    } else {
                        fragments.add(
                            PaperListFragment.newInstance(
                                subjectId,
                                i,
                                versionId = textBookVersionId,
                                textBookId = textBookId,
                                chapterId = chapterId,
                                areaId = areaId
                            )
                        )
                    }
                }
                // The limit equals the tab count, so every page fragment stays created as the user
                // swipes.
                viewPager.offscreenPageLimit = filterResponses.size
                viewPager.adapter = FragmentTabAdapter(
                    supportFragmentManager,
                    fragments
                )
                // The pager does not save or restore its own state across recreation.
                viewPager.isSaveEnabled = false
                val commonNavigator = CommonNavigator(this)
                commonNavigator.scrollPivotX = 0.25F
                commonNavigator.isAdjustMode = true
                commonNavigator.adapter = PaperSelectTitleAdapter(
                    this
                )
                magicIndicator.setNavigator(commonNavigator)
                // The navigator and the pager both get currentPageIndex before
                // ViewPagerHelper.bind links them, so they start on the same tab.
                magicIndicator.navigator?.onPageSelected(currentPageIndex)
                viewPager.setCurrentItem(currentPageIndex)
                ViewPagerHelper.bind(magicIndicator, viewPager)
            }
        }
        // A null list is ignored without any UI change; a failed result shows its message or the
        // default error text.
        quesViewModel.paperListLiveData.observe(this) {
            if (it.isSuccess) {
                if (it.data == null) {
                    return@observe
                }
                // Example: a result with 3 papers gives true, a blue count, the up arrow and a
                // visible quesLayout; an empty list gives grey, the down arrow and a hidden
                // layout.
                hasSelectedPapers = it.data?.isNotEmpty() == true
                selectedCountView?.run {
                    setTextColor(
                        ContextCompat.getColor(
                            this@PaperSelectQuesActivity, if (hasSelectedPapers) {
                                R.color.color_44b9ff
                            } else {
                                R.color.color_5a5a5a
                            }
                        )
                    )
                }
                expandToggleView?.setImageResource(if (hasSelectedPapers) R.drawable.icon_arrow_gray_up else R.drawable.icon_arrow_gray_down)
                findViewById<CardView>(R.id.quesLayout).visibility = if (hasSelectedPapers) View.VISIBLE else View.GONE
                paperViewModel.setFlag(hasSelectedPapers)
                // The id list is rebuilt from the result and published to wrongIds before the
                // label refreshes.
                selectedPaperIds.clear()
                it.data?.forEach { paper ->
                    selectedPaperIds.add(paper.id)
                }
                paperViewModel.wrongIds.value = selectedPaperIds
                updateSelectedCount()
            } else {
                createDialogType3(it.msg ?: getString(R.string.common_data_error))
            }
        }
        // Ids emitted here are added only when absent: [4, 7] plus 9 gives [4, 7, 9] and a count
        // of 3, while a repeated 7 changes nothing.
        paperViewModel.pageIndex.observe(this) {
            if (!selectedPaperIds.contains(it)) {
                selectedPaperIds.add(it)
                updateSelectedCount()
            }
        }
        // Ids emitted here are removed only when present, so the label refreshes only on a real
        // change.
        paperViewModel.pageCount.observe(this) {
            if (selectedPaperIds.contains(it)) {
                selectedPaperIds.remove(it)
                updateSelectedCount()
            }
        }
        // Replaces the whole selection with the emitted list.
        paperViewModel.selectedIds.observe(this) {
            selectedPaperIds.clear()
            selectedPaperIds.addAll(it)
            updateSelectedCount()
        }
        // Resets the expansion label and, through showPaperListFloat, hides the basket view.
        paperViewModel.empty.observe(this) {
            findViewById<AppCompatTextView>(R.id.expansionTv).text = "展开"
            showPaperListFloat()
        }
        // On success the selection is emptied, the grey collapsed state is restored, the empty
        // list is published to selectedIds and loading is set to true.
        quesViewModel.versionStringLiveData.observe(this) {
            if (it.isSuccess) {
                selectedCountView?.run {
                    setTextColor(
                        ContextCompat.getColor(
                            this@PaperSelectQuesActivity, R.color.color_5a5a5a
                        )
                    )
                }
                expandToggleView?.setImageResource(R.drawable.icon_arrow_gray_down)
                findViewById<CardView>(R.id.quesLayout).visibility = View.GONE
                selectedPaperIds.clear()
                updateSelectedCount()
                paperViewModel.selectedIds.value = selectedPaperIds
                paperViewModel.loading.value = true
            } else {
                createDialogType3(it.msg ?: getString(R.string.common_data_error))
            }
        }
    }

    /**
     * The dispatchers receive this activity and a numeric code; the posted task runs on the main
     * thread after the messages already queued.
     */
    override fun initListener() {
        paperViewModel.setFlag(hasSelectedPapers)
        expandToggleView?.setOnClickListener(ClickDispatcher(this, 11))
        findViewById<AppCompatTextView>(R.id.expansionTv)
            .setOnClickListener(ViewClickDispatcher2(this, 25))
        findViewById<AppCompatTextView>(R.id.fixTestTv)
            .setOnClickListener(OnClickDispatcher(this, 20))

        viewPager.post(OooO0o_2(this, 15))
    }

    /**
     * The filter request is bound only when the view model has a repository; without one no tabs
     * are built. Only a logged-in user gets the selected paper list.
     */
    override fun initView() {
        val viewModel = quesViewModel
        val repository = viewModel.repository
        if (repository != null) {
            LiveDataBinder.bind(viewModel.paperFilterLiveData, repository.apiService.getPaperFilter(subjectId, 3))
        }
        if (isLoggedIn) {
            quesViewModel.loadPaperList(subjectId)
        }
    }

    /**
     * Shows the float if hidden, then hides the basket fragment and borderView.
     */
    fun showPaperListFloat() {
        if (!EasyFloat.isShow(floatTag)) {
            EasyFloat.show(floatTag)
        }
        if (basketFragment.isAdded) {
            // Committing after the state is saved throws IllegalStateException, so this returns
            // early and borderView keeps its current visibility.
            if (supportFragmentManager.isStateSaved || supportFragmentManager.isDestroyed) {
                return
            }
            val ft = supportFragmentManager.beginTransaction()
            ft.setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit
            )
            ft.hide(basketFragment)
            ft.commit()
        }
        findViewById<FrameLayout>(R.id.borderView).visibility = View.GONE
    }


    /** Shows the basket's papers in the border view; showPaperListFloat hides them again. */
    fun showBasketFragment() {
        val ft = supportFragmentManager.beginTransaction()
        // Adds the fragment on first use and only shows it afterwards, so one instance lives in
        // borderView.
        if (basketFragment.isAdded) ft.show(basketFragment) else ft.add(R.id.borderView, basketFragment)
        ft.commit()
    }

    override fun onBackPressed() {
        // Back works when isGuideVisible is true or the guide preference is false; otherwise the
        // press is ignored.
        if (isGuideVisible || !PrefsHelper.getBoolean("SHOW_QUES_AREA_GUIDE_VIEW", true)) {
            super.onBackPressed()
        }
    }

    /**
     * Builds the label from the list size and colours only the digits of the count.
     */
    fun updateSelectedCount() {
        run {
            val paperCount = selectedPaperIds.size
            val fullText = "已选$paperCount/30份"
            val spannedText = SpannableString(fullText)
            // 只给数量部分着色
            val startIndex = fullText.indexOf(paperCount.toString())
            val endIndex = startIndex + paperCount.toString().length
            spannedText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_44b9ff)),
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            findViewById<AppCompatTextView>(R.id.paperCountTv).text = spannedText
        }
    }

    override fun onResume() {
        super.onResume()
        // Badge rule: 0 hides it, 1 to 99 show the number, and above 99 show "99+", so 150 reads
        // "99+". No float view means no badge update.
        val basketQuesCount = basketQuesIds.size
        val layoutView = EasyFloat.getFloatView(floatTag)
        layoutView?.run {
            val basketQuesCountTv = findViewById<TextView>(R.id.tv_badge_count)
            if (basketQuesCount <= 0) {
                basketQuesCountTv.visibility = View.GONE
            } else {
                basketQuesCountTv.visibility = View.VISIBLE
                if (basketQuesCount > 99) {
                    basketQuesCountTv.text = "99+"
                } else {
                    basketQuesCountTv.text = basketQuesCount.toString()
                }
            }
        }
        navigateToCartPending = false
    }

    /**
     * Each orientation change waits for the indicator's next layout, dismisses the float, posts a
     * screen task and removes the listener, so it runs once per change; other orientations are
     * ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                findViewById<MagicIndicator>(R.id.magicIndicator)?.let { view ->
                    view.viewTreeObserver?.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            EasyFloat.dismiss(floatTag)
                            viewPager.post(PostedScreenTask(
                                this@PaperSelectQuesActivity,
                                10
                            ))
                            findViewById<MagicIndicator>(R.id.magicIndicator)
                                ?.viewTreeObserver
                                ?.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                findViewById<MagicIndicator>(R.id.magicIndicator)?.let { view ->
                    view.viewTreeObserver?.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            EasyFloat.dismiss(floatTag)
                            viewPager.post(ViewDispatchTask(
                                this@PaperSelectQuesActivity,
                                10
                            ))
                            findViewById<MagicIndicator>(R.id.magicIndicator)
                                ?.viewTreeObserver
                                ?.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            }
        }
    }

    /**
     * Delivered on the main thread; a logged-out flag only updates isLoggedIn, while a login
     * reloads the list and opens the cart if one was pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(flagState: FlagState) {
        isLoggedIn = flagState.flag
        if (isLoggedIn) {
            quesViewModel.loadPaperList(subjectId)
            if (navigateToCartPending) {
                ARouter.getInstance()
                    .build("/main/QuesCartActivity")
                    .withInt("subject_id", subjectId)
                    .navigation()
                navigateToCartPending = false
            }
        }
    }

    companion object {
        /**
         * Index of the first tab.
         */
        const val FIRST_INDEX = 0
    }

    /** getPageTag() under the name the float calls read it by. */
    val floatTag: String get() = getPageTag()

    /** [findCachedView] under the name the page tabs' click reads the pager by. */
    fun findCachedViewById(id: Int): View? = findCachedView(id)
}

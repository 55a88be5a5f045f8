/*
 * Shows one subject's questions for a chosen chapter, knowledge point and set of filter options,
 * ten at a time, in a list whose fifth row can carry a smart-select entry. initData restores the
 * saved filterMap and reads intent extras or an M-web URI into the filter id fields. initListener
 * checks the network, then requests filter combinations and textbook versions and builds the page
 * loader. loadQuestions turns the chapter, knowledge and filter state into query params and
 * appends each reply page to questions, the list behind questionAdapter. View-model observers and
 * EventBus subscribers keep each row's collect and basket flags, the shared basket id set and the
 * float badge in step. onDestroy writes filterMap back for the next visit.
 */
package com.callalio.paper.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import api.ApiClient
import app.viewmodel.QuestionBasketViewModel
import app.paper.ui.ChapterFilterCallback
import app.paper.ui.ChapterLayoutRunnable
import app.paper.ui.ChapterListCallback
import app.paper.ui.ChapterSelectClickListener
import app.paper.ui.ChapterSelectDataCallback
import app.paper.ui.DismissGuideViewAction
import app.paper.ui.ListenerRegistry
import app.ui.listener.DispatchClickListener
import click.SubjectClickListener
import app.ui.listener.ClickDispatcher
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseRiskActivity
import com.callalio.common.bean.QuesResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.view.CommonToolbar
import com.callalio.paper.R
import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.bean.KnowledgeNode
import com.callalio.paper.bean.TextbookResponse
import com.callalio.paper.bean.TextbookVersionResponse
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.view.QuesSelectGuideView
import app.util.AnimationUtils
import app.ui.click2.ViewClickDispatcher
import app.ui.click2.ViewClickDispatcher2
import app.login.model.FlagState
import app.login.model.IntRange
import app.login.model.QuestionSelection
import app.login.model.ToggleState
import app.ui.adapter.FilterAdapter
import floatwindow.FloatManager
import com.callalio.common.base.BaseActivity
import skeleton.SkeletonScreen
import app.ui.click.ItemClickHandler2
import app.listener.ActivityClickListener
import app.adapter4.showChapterRowActions
import app.loading.LoadingDialogs
import app.compat.CallbackDispatcher
import network.ApiCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pageload.PageLoader
import app.util8.PrefsHelper
import question.QuestionAdapter
import app.callback.CallbackDispatcher2
import router.FloatHashHelper
import app.paper.api.PaperApiService
import toast.ToastUtil2
import app.playback.CodeRegistry
import app.playback.JsonUtils
import app.playback.NetworkUtils
import app.playback.ToastHelper
import util.getBaseActivity
import app.paper.viewmodel.PaperViewModel

/** The basket's question ids, as the list reads them (basketQuesIdList). */
private fun BaseApplication.getBasketQuesIdList() = basketQuesIdList

/** The knowledge tree and the textbook versions, under the names the list asks for them by. */
private fun PaperApiService.getChapterTree(subjectId: Int, knowledgeId: Int?, lazy: Boolean?, chapterId: Int?) =
    getKnowledgeNodesByChapter(subjectId, knowledgeId, lazy, chapterId)
private fun PaperApiService.getChapterInfo(subjectId: Int) = getTextbookVersionsBySubjectId(subjectId)

/** The placeholder rows shown (show) and taken away (hide), and their row layout and setup, under the names the list uses. */
private fun PageLoader.startLoading() = show()
private fun PageLoader.stopLoading() = hide()
/**
 * Reading or writing loadingLayout goes straight through to the builder's itemLayoutId, so
 * initListener's assignment sets the loader's placeholder row layout.
 */
private var loading.LoadingScreen.Builder.loadingLayout: Int
    get() = itemLayoutId
    set(value) { itemLayoutId = value }
private fun loading.LoadingScreen.Builder.setupLoadFinish() = prepare()

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/paper/ChapterSelectQuesActivity")
class ChapterSelectQuesActivity : BaseRiskActivity() {

    // Static entry points, marked JvmStatic, that the callback and listener classes call with the
    // activity instance.
    companion object {

        /**
         * ZERO_VALUE is the default for every numeric id and index field below, and the bound in
         * checks such as knowledgeId > ZERO_VALUE.
         */
        const val ZERO_VALUE = 0
        const val DEFAULT_CODE = 0
        const val defaultValue = 0

        // 重新加载章节树
        @JvmStatic
        fun loadChapterTree(activity: ChapterSelectQuesActivity) {
            // The list is emptied before the request goes out, so it starts empty whatever the
            // reply adds.
            activity.chapterSelectionList.clear()
            // Sends subjectId, knowledgeId, isFirstLaunch (as the lazy flag) and chapterId;
            // ChapterListCallback handles the reply.
            ApiClient.instance.create(PaperApiService::class.java)
                .getChapterTree(
                    activity.subjectId,
                    activity.knowledgeId,
                    activity.isFirstLaunch,
                    activity.chapterId
                )
                .enqueue(ChapterListCallback(activity))
        }

        @JvmStatic
        fun loadChapterInfo(activity: ChapterSelectQuesActivity) {
            // Asks for the subject's textbook versions; ChapterSelectDataCallback handles the
            // reply. initListener calls this once the network check passes.
            ApiClient.instance.create(PaperApiService::class.java)
                .getChapterInfo(activity.subjectId)
                .enqueue(ChapterSelectDataCallback(activity))
        }

        // 回到第一页并重新加载试题
        @JvmStatic
        fun refreshQuestions(activity: ChapterSelectQuesActivity) {
            // Page 1 matters downstream: onSuccess clears questions only when pageIndex is 1, and
            // stopRefresh hides the loader only then.
            activity.pageIndex = 1
            // Null-safe because pageLoader exists only after initListener got past its no-network
            // check.
            activity.pageLoader?.startLoading()
            activity.loadQuestions()
        }

        /** The question list from its first page again, as ChapterNodeSelectCallback and the filter callbacks name it. */
        @JvmStatic
        fun resetAndReload(activity: ChapterSelectQuesActivity) = refreshQuestions(activity)

        /** The same, as the chapter filter's reply (ChapterFilterCallback) names it. */
        @JvmStatic
        fun loadQuestionsByKnowledge(activity: ChapterSelectQuesActivity) = refreshQuestions(activity)

        @JvmStatic
        fun postFloatLayout(activity: ChapterSelectQuesActivity) {
            // Posting runs ChapterLayoutRunnable (code 0) after the pending layout pass, once
            // clFloat has its size; initView posts the same runnable when no guide is shown.
            activity.findViewById<ConstraintLayout>(R.id.clFloat)
                .post(ChapterLayoutRunnable(activity, ZERO_VALUE))
        }

        /** postFloatLayout under the name DismissGuideViewAction calls. */
        @JvmStatic
        fun scrollToTopButton(activity: ChapterSelectQuesActivity) = postFloatLayout(activity)

        @JvmStatic
        fun getIxreRixView(activity: ChapterSelectQuesActivity): View {
            // The first call inflates ixreRixView through its lazy delegate.
            return activity.ixreRixView
        }
    }

    // 学科 id
    var subjectId = ZERO_VALUE
    // 当前点击位置/索引
    var clickedIndex = ZERO_VALUE

    // The smart-select entry is added to row 4 only while chapterId differs from this value.
    var initialChapterId = ZERO_VALUE
    /** initialChapterId under the name the chapter tree's reply (ChapterListCallback2) sets. */
    var rootChapterId by ::initialChapterId
    // 章节id
    var chapterId = ZERO_VALUE
    // 选中的目录
    var selectedChapterNode: ChapterNode? = null
    // 页码
    var pageIndex = 1
    /** pageIndex under the name the list's load-more callback uses. */
    var page by ::pageIndex

    // Set in initData only when the M_WEB_URI extra is non-empty; its query parameters then
    // replace the saved filter values.
    var mWebUri: Uri? = null
    var guideView: QuesSelectGuideView? = null
    // Read from the IS_FROM_M_WEB extra and passed to the toolbar.
    var isFromMWeb = false

    // These string ids come from filterMap keys such as diffs_id when there is no URI, or from URI
    // query parameters such as diffs when there is one; a missing key or parameter leaves null.
    var areaId: String? = null
    var areaName: String? = null
    var chapterIdArg: String? = null
    var diffsId: String? = null
    var gradesId: String? = null
    var orderById: String? = null
    var sourcesId: String? = null
    var typesId: String? = null
    var yearsId: String? = null
    var tagsId: String? = null
    var chapterKnowledgeId: String? = null
    var textBookVersionId: String? = null
    var selectedVersionId = ZERO_VALUE
    var chapterPopup: app.popup.TextbookChapterPopupWindow? = null
    var levelsId: String? = null
    var textBookId: String? = null

    // Sent as video_url to CustomVideoActivity when a login completes with eventType 7.
    var videoUrl = ""

    // A LinkedHashMap, so keys keep their insertion order. It is restored from JSON in initData
    // and written back in onDestroy.
    var filterMap: MutableMap<String, String> = LinkedHashMap()

    var chapterSelectionList = ArrayList<KnowledgeNode>()

    // 引导标识
    var guideShown = true
    /** guideShown under the name DismissGuideViewAction sets it by. */
    @set:JvmName("setIsGuideShown")
    var isGuideShown by ::guideShown
    // Passed as the lazy argument of the chapter tree request.
    var isFirstLaunch = true
    var hasPendingTotal = false
    // When true, the next successful load shows the total once, then clears the flag.
    var totalPending = false
    // Sent as QUESTION_ID to FeedbackActivity when a login completes with eventType 5.
    var questionId = ZERO_VALUE
    // Set from the LOGGED_IN pref in onResume and from FlagState events; initData reads the saved
    // area only while it is true.
    var isLoggedIn = false
    var pendingFlag = ZERO_VALUE
    var lastPosition = ZERO_VALUE
    // Index of the row a ToggleState event applies to; onEvent checks that it is in range before
    // using it.
    var eventQuestionIndex = ZERO_VALUE

    // 知识点id
    var knowledgeId = ZERO_VALUE

    // 分页加载器
    var pageLoader: PageLoader? = null
    var pendingCount = ZERO_VALUE
    var pendingIndex = ZERO_VALUE
    // Chooses where onEvent(FlagState) navigates after a login: 1, 5, 6 and 7 each open a screen,
    // and any other value refreshes the list. Both that handler and initListener reset it to 0.
    var eventType = ZERO_VALUE
    /** startVerifyLogin under the name the collect tap (ViewClickDispatcher) calls it by. */
    fun requestLogin() = startVerifyLogin()
    // The basket observer updates a row only for "ADD_QUES" or "DEL_QUES"; any other value leaves
    // rows unchanged.
    var pendingAction = ""
    // Row index the pending basket add or remove applies to; the basket observer checks it against
    // questions.size.
    var basketClickedIndex = ZERO_VALUE
    // The question onRiskCheckResult opens or verifies. The verify path dereferences it with !!,
    // and the detail path checks it for null.
    var currentQuestion: Question? = Question("", 0)
    // loadQuestions reads the selected items and children here to build query params.
    var filterItems: ArrayList<FilterBean> = arrayListOf()
    // Each selected item's id goes into the query under its group's queryName, and this list also
    // decides the tv3 filter icon.
    var basketFilterItems: ArrayList<FilterBean> = arrayListOf()
    @JvmField
    val filterAdapter = FilterAdapter(filterItems, 1)
    fun getFilterAdapter() = filterAdapter
    @JvmField
    var chapterNodes: ArrayList<ChapterNode> = arrayListOf()
    @JvmField
    val chapterCheckedItems: ArrayList<TextbookVersionResponse> = arrayListOf()
    val chapterExpandedItems: ArrayList<TextbookResponse> = arrayListOf()
    /** chapterExpandedItems under the name the IxreRix button's click listener reads. */
    @JvmField
    val textbookList: List<TextbookResponse> = chapterExpandedItems
    var chapterSelectedItems = ArrayList<ChapterNode>()
    // Read once, at construction, from the application's basketQuesIdList. Every row's
    // isAddToBasket and the badge count are derived from this set.
    private val basketQuesIds: HashSet<Int> = BaseApplication.getInstance().getBasketQuesIdList()
    // Rows behind questionAdapter. loadQuestions clears it on page 1 and appends later pages, and
    // clickedIndex, basketClickedIndex and eventQuestionIndex all index into it.
    var questions: ArrayList<Question> = arrayListOf()
    // Inflated once with no parent, so the bind lambda can move this single view from row to row.
    private val ixreRixView by lazy {
        LayoutInflater.from(this).inflate(R.layout.layout_question_smart_select, null, false)
    }

    // 此处用的by lazy懒加载，使用时再初始化
    val chapterViewModel by lazy {
        // ViewModelProviders.of(this) scopes the view model to this activity; the lazy delegate
        // creates it on first use, when initData attaches its observers.
        ViewModelProviders.of(this)[PaperViewModel::class.java]
    }

    // 试题列表适配器，第 5 项上方插入智能选题入口
    val questionAdapter: QuestionAdapter =
        QuestionAdapter(questions, false) { holder, item ->

            val llLightAnswer = holder.getView<LinearLayout>(R.id.ll_light_answer)
            // The single ixreRixView sits above the fifth row (layout position 4) only when at
            // least 5 questions are loaded and chapterId differs from initialChapterId. Because
            // holders are recycled, every other bind must take it out again.
            if (holder.layoutPosition == 4 && questions.size >= 5
                && chapterId != initialChapterId
            ) {
                // Only attached when this row's ll_light_answer does not already hold it.
                if (llLightAnswer.indexOfChild(ixreRixView) == -1) {
                    // A view can have only one parent, and addView throws if the child is still
                    // attached elsewhere, so it is detached from its previous row first.
                    if (ixreRixView.parent != null) {
                        (ixreRixView.parent as ViewGroup).removeView(
                            ixreRixView
                        )
                    }
                    // Index 0 puts the entry before the row's other children.
                    llLightAnswer.addView(ixreRixView, 0)
                    // ChapterSelectClickListener gets code 1 here; the no-network reload button
                    // uses code 0.
                    ixreRixView?.setOnClickListener(
                        ChapterSelectClickListener(
                            this,
                            1
                        )
                    )
                }
            } else {
                // Every other bind removes it, so a recycled holder never shows the entry at the
                // wrong position.
                if (llLightAnswer.indexOfChild(ixreRixView) != -1) {
                    llLightAnswer.removeView(ixreRixView)
                }
            }
        }

    val basketViewModel by lazy {
        ViewModelProviders.of(this)[QuestionBasketViewModel::class.java]
    }

    // 初始化页面
    override fun initView() {
        // 引导视图初始化
        guideView =
            QuesSelectGuideView(this, null, "章节选题")
        // 是否展示引导界面
        val isShow = PrefsHelper.getBoolean2(
            "SHOW_QUES_AREA_GUIDE_VIEW",
            true
        )
        // Turning the guide off in prefs also marks it as not shown, which the orientation
        // listeners check.
        if (!isShow) {
            guideShown = false
        }
        // 需要展示引导时，隐藏页面内容并把引导视图加到内容区
        if (isShow) {
            // While the guide is up, the title bar, cl2 and clFloat are hidden.
            setGuideVisible(false)
            // The guide is attached to the activity's content root, found through the base
            // activity.
            val mActivity = getBaseActivity(this)
            var parent: ViewGroup? = null
            if (mActivity != null) {
                // android.R.id.content is the frame that holds the activity's layout.
                parent = mActivity.findViewById(android.R.id.content)
            }
            if (parent != null) {
                // The guide gets a DismissGuideViewAction bound to this activity and the same
                // parent, so it can be undone when it is dismissed.
                guideView?.showGuide(
                    DismissGuideViewAction(
                        this,
                        parent
                    )
                )
                // Added last, so it draws above the page content.
                parent.addView(guideView)
            }
        } else {
            // Without a guide, the float layout runnable (code 0) is posted immediately, as
            // postFloatLayout does.
            this.findViewById<ConstraintLayout>(R.id.clFloat)
                .post(ChapterLayoutRunnable(this, ZERO_VALUE))
        }
        this.findViewById<ConstraintLayout>(R.id.cl3)
            .setOnClickListener(
                SubjectClickListener(this, 7)
            )
        this.findViewById<ConstraintLayout>(R.id.cl4)
            .setOnClickListener(
                ViewClickDispatcher2(this, 20)
            )
        // A staggered grid with one span in the horizontal orientation lays the filter chips out
        // in a single scrolling row.
        this.findViewById<RecyclerView>(R.id.rvFilter).layoutManager =
            StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)
        // Taps on filter chips go to ItemClickHandler2 with code 4.
        filterAdapter.clickHandler = ItemClickHandler2(this, 4)
        this.findViewById<RecyclerView>(R.id.rvFilter).adapter = filterAdapter
        // Pull-to-refresh and load-more both use dispatcher code 11, each through its own
        // dispatcher class.
        this.findViewById<SmartRefreshLayout>(R.id.srlChapterHome).setOnRefreshListener(
            CallbackDispatcher(this, 11)
        )
        this.findViewById<SmartRefreshLayout>(R.id.srlChapterHome).setOnLoadMoreListener(
            CallbackDispatcher2(this, 11)
        )
        findViewById<TextView>(R.id.tv3).setOnClickListener(DispatchClickListener(this, 10))
        findViewById<TextView>(R.id.tv_chapter).setOnClickListener(ClickDispatcher(this, 7))
        this.findViewById<RecyclerView>(R.id.rvQuestions).layoutManager =
            LinearLayoutManager(this)
        // Row taps go to ActivityClickListener with code 1.
        questionAdapter.clickListener = ActivityClickListener(this, 1)
        questionAdapter.showChapterRowActions(findViewById(R.id.rvQuestions))

        this.findViewById<RecyclerView>(R.id.rvQuestions).adapter = questionAdapter
        // The badge starts from the basket ids already in the application's set.
        updateBasketBadge()
    }

    /** [initListener] under the name the chapter popup's close button calls after dismissing it. */
    fun afterDismiss() = initListener()

    // 初始化监听器
    override fun initListener() {
        // A new load cancels any post-login navigation that was still pending.
        eventType = ZERO_VALUE
        // Offline, the refresh is stopped and a no-network view with a reload button becomes the
        // list's empty view; the early return means no request is sent and pageLoader is not
        // built.
        if (NetworkUtils.isNetworkUnavailable()) {
            stopRefresh()
            val emptyDataView = layoutInflater.inflate(
                R.layout.layout_no_network,
                this.findViewById<RecyclerView>(R.id.rvQuestions), false
            )
            val btnReload = emptyDataView.findViewById<Button>(R.id.btnReload)
            btnReload.setOnClickListener(ChapterSelectClickListener(this, 0))
            questionAdapter.setEmptyView(emptyDataView)
            return
        }
        // Asks for type 2 filter combinations for the subject; ChapterFilterCallback handles the
        // reply.
        ApiClient.instance.create(PaperApiService::class.java)
            .getFilterCombinationByType(subjectId, 2)
            .enqueue(ChapterFilterCallback(this))
        loadChapterInfo(this)
        // The loader wraps rvQuestions and questionAdapter and shows custom_layout_loading rows
        // while the first page loads.
        val builder = PageLoader.Builder(findViewById<RecyclerView>(R.id.rvQuestions))
        builder.adapter = questionAdapter
        builder.loadingLayout = R.layout.custom_layout_loading
        // prepare() runs before load-more is turned off and before build().
        builder.setupLoadFinish()
        builder.loadMoreEnabled = false
        // refreshQuestions and stopRefresh reach the loader only through this field.
        this.pageLoader = builder.build()
    }

    // Both risk callbacks go to the same handler.
    override fun onRiskStatusChanged(isRisk: Boolean) = onRiskCheckResult(isRisk)

    // When verification is needed, RiskVerifyPhoneActivity opens with the current question and
    // subject ids; otherwise the question's detail page opens.
    override fun onRiskCheckResult(needVerify: Boolean) {
        if (needVerify) {
            val postcard: Postcard = ARouter.getInstance().build("/login/RiskVerifyPhoneActivity")
            postcard.withInt("QUESTION_ID", currentQuestion!!.getId())
                .withInt("subject_id", subjectId)
                .navigation()
        } else {
            val question = currentQuestion
            if (question != null) {
                QuesDetailActivity.start(this, question.getId().toString(), subjectId)
            }
        }
    }

    // 初始化数据
    override fun initData() {
        // This is the JSON that onDestroy writes under the same key.
        val filterData: String? =
            PrefsHelper.getString2("ChapterSelectQuesActivity_filter")
        // The TypeToken keeps the generic Map<String, String> type, which Gson needs to rebuild
        // the map.
        val filterType = object : TypeToken<MutableMap<String, String>>() {}.type
        val savedFilter: MutableMap<String, String>? = JsonUtils.fromJson(filterData, filterType)
        // A null or empty result keeps the default empty map.
        if (!savedFilter.isNullOrEmpty()) {
            filterMap = savedFilter
        }

        // The subject comes from prefs, not from the intent.
        subjectId = PrefsHelper.getInt2("SUBJECT_ID")
        // 是否是m端跳转
        isFromMWeb = this.getIntent().getBooleanExtra("IS_FROM_M_WEB", false)
        // These intent values can be replaced further down, by filterMap when there is no URI or
        // by URI parameters when there is one.
        textBookVersionId = this.getIntent().getStringExtra("TEXT_BOOK_VERSION_ID")
        textBookId = this.getIntent().getStringExtra("TEXT_BOOK_ID")
        chapterIdArg = intent.getStringExtra("CHAPTER_ID")
        // 如果登陆了，则获取地区信息
        if (isLoggedIn) {
            areaId = PrefsHelper.getString2("AREA_ID")
            areaName = PrefsHelper.getString2("AREA_NAME")
        }
        if (isFromMWeb) {
            findViewById<CommonToolbar>(R.id.cpt_chapter_home).setIsFromMWeb(isFromMWeb)
        }
        // 使用 findViewById 获取 CommonToolbar
        val commonToolbar = findViewById<CommonToolbar>(R.id.cpt_chapter_home)
        // The toolbar's right text uses the paper_individual_ques string and opens through
        // ViewClickDispatcher with code 12.
        commonToolbar.setRightTextClick(
            getString(R.string.paper_individual_ques),
            R.color.filter_item_text_color,
            ViewClickDispatcher(this, 12)
        )

        // 获取传递的 URI 字符串
        val uriString = intent.getStringExtra("M_WEB_URI")
        // With no URI, the saved filter supplies the ids. For example, an areas_id of "" or no key
        // keeps the area read from prefs, while "12" replaces it.
        if (uriString == null || uriString.isEmpty()) {
            // 如果 URI 为空，则从保存的筛选条件中读取参数
            areaId = filterMap["areas_id"].takeIf { !it.isNullOrEmpty() } ?: areaId

            diffsId = filterMap["diffs_id"]
            gradesId = filterMap["grades_id"]
            orderById = filterMap["orderBy_id"]
            sourcesId = filterMap["sources_id"]
            typesId = filterMap["types_id"]
            yearsId = filterMap["years_id"]
            tagsId = filterMap["tags_id"]
            levelsId = filterMap["levels_id"]
            // The textbook ids from filterMap replace the intent extras, and become null if the
            // keys are missing.
            textBookVersionId = filterMap["CHAPTER_TEXTBOOK_VERSION_ID"]
            textBookId = filterMap["CHAPTER_TEXTBOOK_ID"]

            chapterKnowledgeId = filterMap["CHAPTER_KNOWLEDGE_ID"]
            // A missing CHAPTER_KNOWLEDGE_ID gives 0, which keeps knowledge out of the query
            // params.
            knowledgeId =
                if (null != chapterKnowledgeId) Integer.valueOf(
                    chapterKnowledgeId
                ) else ZERO_VALUE
        } else {
            // 如果 URI 不为空，解析 URI
            mWebUri = Uri.parse(uriString)
        }

        // URI parameters replace every id they cover, so a missing parameter leaves its field
        // null; that includes areaId, even if prefs set it.
        if (null != mWebUri) {
            areaId = mWebUri!!.getQueryParameter("areas")
            chapterIdArg = mWebUri!!.getQueryParameter("chapters")
            diffsId = mWebUri!!.getQueryParameter("diffs")
            gradesId =
                mWebUri!!.getQueryParameter("grades")
            orderById =
                mWebUri!!.getQueryParameter("orderBy")
            sourcesId =
                mWebUri!!.getQueryParameter("sources")
            typesId =
                mWebUri!!.getQueryParameter("types")
            yearsId =
                mWebUri!!.getQueryParameter("years")
            textBookVersionId =
                mWebUri!!.getQueryParameter("text_version")
            textBookId =
                mWebUri!!.getQueryParameter("sub_text_version")
            levelsId = mWebUri!!.getQueryParameter("levels")
        }


        // A collect succeeds only when both isSuccess and data are true. It then marks the tapped
        // row and rebinds it with the "fav" payload. The index check covers a list that was
        // reloaded since the tap.
        this.chapterViewModel.quesCollectLiveData.observe(this) { restfulBase ->
            if (restfulBase.data?.isSuccess == true) {
                if (restfulBase.data?.data == true) {
                    ToastHelper.showToast(
                        this@ChapterSelectQuesActivity,
                        this@ChapterSelectQuesActivity.findViewById<LinearLayout>(R.id.c_container_id),
                        getString(R.string.collection_success),
                        R.drawable.svg_collection_success
                    )
                    if (clickedIndex < questions.size) {
                        val question = questions[clickedIndex]
                        question.isCollect = true
                        questionAdapter.notifyItemChanged(clickedIndex, "fav")
                    }
                }
            } else {
                // A failed call shows the server message in a dialog; a success with data false
                // changes nothing.
                createDialogType3(restfulBase.data?.msg)
            }
        }
        // 取消收藏结果
        this.chapterViewModel.quesStateLiveData.observe(this) { restfulBase ->
            if (restfulBase.data?.isSuccess == true) {
                ToastHelper.showToast(
                    this@ChapterSelectQuesActivity,
                    this@ChapterSelectQuesActivity.findViewById<LinearLayout>(R.id.c_container_id),
                    "试题已取消收藏",
                    R.drawable.svg_collection_success
                )
                if (clickedIndex < questions.size) {
                    val question = questions[clickedIndex]
                    question.isCollect = false
                    questionAdapter.notifyItemChanged(clickedIndex, "fav")
                }
            } else {
                createDialogType3(restfulBase.data?.msg)
            }
        }
        // Tracking data is passed to the application only when the call succeeded and returned
        // data.
        viewModel.maidianLiveData.observe(this) { bean ->
            if (bean.isSuccess && bean.data != null) {
                bean.data?.let { BaseApplication.getInstance().uploadMaidianBusiness(it) }
            }
        }

        // 试题筐增删结果
        this.basketViewModel.basketAddResult.observe(this) { restfulBase ->
            LoadingDialogs.hideLoading()
            if (!restfulBase.isSuccess) {
                createDialogType3(restfulBase.data?.msg ?: getString(R.string.common_data_error))
            } else {
                val basketData = restfulBase.data?.data
                if (basketData != null) {
                    // 更新 lastUpdateTime，没有版本号或为负数时记为 0
                    val serverVersion = basketData.serverVersion
                    val newSyncTime = serverVersion?.toLong()
                    CodeRegistry.lastUpdateTime =
                        if (newSyncTime != null && newSyncTime >= 0L) newSyncTime else 0L
                    // Registers the default listener on the default EventBus.
                    ListenerRegistry.registerDefaultListener(EventBus.getDefault())
                    // A row changes only when basketClickedIndex is still in range and
                    // pendingAction names the operation.
                    when {
                        //添加到试题筐成功刷新列表
                        basketClickedIndex < questions.size && (pendingAction == "ADD_QUES") -> {
                            ToastUtil2.show(getString(R.string.question_basket_add_success))
                            val ques = questions[basketClickedIndex]
                            ques.isAddToBasket = true
                            questionAdapter.notifyItemChanged(basketClickedIndex, "basket")
                            // The id goes into the shared set before the badge is redrawn, so the
                            // count includes it.
                            basketQuesIds.add(ques.getId())
                            updateBasketBadge()
                        }

                        //删除试题筐成功刷新列表
                        basketClickedIndex < questions.size && (pendingAction == "DEL_QUES") -> {
                            val ques = questions[basketClickedIndex]
                            ques.isAddToBasket = false
                            questionAdapter.notifyItemChanged(basketClickedIndex, "basket")
                            // Removing the id lowers the badge count to match.
                            basketQuesIds.remove(ques.getId())
                            updateBasketBadge()
                        }
                    }
                }
            }
        }
    }

    /** [bindChildNodes] under the name the chapter tree's reply calls. */
    fun getChapter(chapterNode: ChapterNode) = bindChildNodes(chapterNode)

    // Builds the tree from the flat chapterNodes list. Each node whose pid equals this node's id
    // becomes its child, one level deeper, collapsed, and is then expanded recursively. For
    // example, a root with level 0 and id 5 takes every node with pid 5 as a level-1 child.
    fun bindChildNodes(chapterNode: ChapterNode) {
        for (childNode in chapterNodes) {
            if (childNode.pid == chapterNode.id) {
                childNode.level = chapterNode.level + 1
                childNode.parentNode = chapterNode
                childNode.isExpanded = false
                // The node whose id string equals chapterIdArg (from the CHAPTER_ID extra or the
                // URI's chapters parameter) becomes the selected chapter and is marked checked; a
                // null chapterIdArg matches nothing.
                if(childNode.id.toString() == chapterIdArg) {
                    // 默认选中指定章节
                    this.chapterId = childNode.id
                    this.selectedChapterNode = childNode
                    findViewById<TextView>(R.id.tvChapterName).text = childNode.name
                    childNode.isClickChecked = true
                    childNode.isChecked = true
                }
                // The child is added before its own subtree is built.
                chapterNode.children.add(childNode)
                bindChildNodes(childNode)
            }
        }
    }

    // 停止刷新
    fun stopRefresh() {
        // The refresh header is always finished, but the placeholder rows are hidden only for page
        // 1, the only page refreshQuestions shows them for.
        this.findViewById<SmartRefreshLayout>(R.id.srlChapterHome).finishRefresh()
        if (pageIndex == 1) {
            pageLoader?.stopLoading()
        }
    }

    // Copies a node and, recursively, all its descendants into ChapterBean form, converting the
    // children first and passing fixed null and 0 for the last fields.
    fun toChapterBean(node: ChapterNode): ChapterBean {
        val childBeans = ArrayList<ChapterBean>()
        for (child in node.children) {
            childBeans.add(toChapterBean(child))
        }
        return ChapterBean(
            node.id.toString(),
            node.name,
            node.pid.toString(),
            node.isLeaf,
            node.level,
            node.isExpanded,
            node.isClickChecked,
            null,
            childBeans,
            0
        )
    }

    // 更新试题筐徽标
    fun updateBasketBadge() {
        // Counts the basket ids and writes them onto the float registered under "c_list_float",
        // the same tag getPageTag returns; if no float exists, nothing happens.
        val count = basketQuesIds.size
        val floatView: View? = FloatManager.getFloat("c_list_float")
            ?.config
            ?.layoutView
        floatView?.let {
            val tvBadge: TextView = it.findViewById(R.id.tv_badge_count)
            // For example, 0 hides the badge, 57 shows "57" and 130 shows "99+".
            if (count <= 0) {
                tvBadge.visibility = View.GONE
            } else {
                tvBadge.visibility = View.VISIBLE
                tvBadge.text = when {
                    // 超过 99 时显示 99+
                    count > 99 -> "99+"
                    else -> count.toString()
                }
            }
        }
    }

    // Shows or hides the title bar, cl2 and clFloat together; initView hides them while the guide
    // is up.
    fun setGuideVisible(visible: Boolean) {
        if (visible) {
            this.findViewById<ConstraintLayout>(R.id.clChapterSelectQuesTitleBar)
                .visibility = View.VISIBLE
            this.findViewById<ConstraintLayout>(R.id.cl2).visibility =
                View.VISIBLE
            this.findViewById<ConstraintLayout>(R.id.clFloat).visibility =
                View.VISIBLE
        } else {
            this.findViewById<ConstraintLayout>(R.id.clChapterSelectQuesTitleBar)
                .visibility = View.GONE
            this.findViewById<ConstraintLayout>(R.id.cl2).visibility =
                View.GONE
            this.findViewById<ConstraintLayout>(R.id.clFloat).visibility =
                View.GONE
        }
    }

    // Builds the params for the current page of 10 questions in chapterId and sends the request;
    // the reply either replaces the list (page 1) or appends to it.
    fun loadQuestions() {
        val params = HashMap<String, Any>()
        params["pageIndex"] = pageIndex
        params["pageSize"] = 10
        params["chapters"] = chapterId
        // knowledgeId is sent only when it is positive and is not the single excluded id.
        if (knowledgeId > ZERO_VALUE && knowledgeId != 79904) {
            params["knowledges"] = knowledgeId  // 章节树选取知识点
        }
        // For each selected filter item, its selected children are sent when it has any children;
        // otherwise the item itself is sent. Both go through putFilterItemId under the group's
        // queryName.
        for (filterItem in filterItems) {
            for (item in filterItem.items) {
                if (item.isSelected) {
                    if (item.children != null && item.children.isNotEmpty()) {
                        for (child in item.children) {
                            if (child.isSelected) {
                                AnimationUtils.putFilterItemId(
                                    filterItem.queryName,
                                    "it.queryName",
                                    child,
                                    params,
                                    filterItem.queryName
                                )
                            }
                        }
                    } else {
                        AnimationUtils.putFilterItemId(
                            filterItem.queryName,
                            "it.queryName",
                            item,
                            params,
                            filterItem.queryName
                        )
                    }

                }
            }
        }

        // Each selected basket filter puts its id under the group's queryName, so a later
        // selection in the same group overwrites an earlier one. Groups whose selected id is 0 are
        // counted.
        val allNoneIds = mutableListOf<Int>()
        for (filterItem in basketFilterItems) {
            for (item in filterItem.items) {
                if (item.isSelected) {
                    params[filterItem.queryName] = item.id
                    if (item.id == ZERO_VALUE) {
                        allNoneIds.add(filterItem.id)  // 添加 ID 到列表
                    }
                }
            }
        }
        // The icon turns gray when the 0-id count equals the group count. For example, 3 groups
        // all on id 0 give 3 == 3, and an empty basketFilterItems gives 0 == 0.
        if (allNoneIds.size == basketFilterItems.size) { // 当前无筛选项
            this.findViewById<TextView>(R.id.tv3).setTextColor(
                resources.getColor(
                    R.color.gray_1
                )
            )
            this.findViewById<TextView>(R.id.tv3).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(
                    R.drawable.ic_filter_select,
                ),
                null
            )
        } else {    // 当前有筛选项
            this.findViewById<TextView>(R.id.tv3).setTextColor(
                resources.getColor(
                    R.color.filter_item_text_color
                )
            )
            this.findViewById<TextView>(R.id.tv3).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(
                    R.drawable.ic_filter_select_on,
                ),
                null
            )
        }

        // The request carries subjectId and the params map; an anonymous ApiCallback handles the
        // result.
        ApiClient.instance.create(PaperApiService::class.java).listQuestions(subjectId, params)
            .enqueue(
                object : ApiCallback<RetrofitBaseBean<QuesResponse>>() {
                    // On failure, both refresh indicators are closed and a dialog shows; pageIndex
                    // and the existing rows stay as they were.
                    override fun onFailure(msg: String) {
                        LoadingDialogs.hideLoading()
                        findViewById<SmartRefreshLayout>(R.id.srlChapterHome).finishLoadMore()
                        stopRefresh()
                        createDialogType3(msg)
                    }

                    override fun onSuccess(response: RetrofitBaseBean<QuesResponse>) {
                        // 显示试题总数
                        if (totalPending) {
                            findViewById<TextView>(R.id.tv4).setText(response.data?.total?.toString())
                            findViewById<LinearLayout>(R.id.ll1).visibility = View.VISIBLE

                            // 延迟执行
                            findViewById<LinearLayout>(R.id.ll1).postDelayed(
                                ChapterLayoutRunnable(this@ChapterSelectQuesActivity, 1),
                                2000
                            )
                            totalPending = false
                        }

                        // 停止刷新
                        findViewById<SmartRefreshLayout>(R.id.srlChapterHome).finishLoadMore()
                        stopRefresh()

                        val quesResponse = response.data
                        if (quesResponse?.list != null) {
                            // 如果是第一页，清空原有数据
                            if (pageIndex == 1) {
                                val removedCount = questions.size
                                questions.clear()
                                questionAdapter.notifyItemRangeRemoved(0, removedCount)
                            }

                            // 标记已加入试题筐的试题
                            quesResponse.list.forEach { question ->
                                question.isAddToBasket = basketQuesIds.contains(question.getId())
                            }

                            // start is the size before appending, so the inserted range is exact:
                            // 10 rows plus a new page of 10 notifies positions 10 to 19.
                            val start = questions.size
                            questions.addAll(quesResponse.list)

                            // An empty list after appending switches the adapter to the no-results
                            // view.
                            if (questions.isEmpty()) {
                                val emptyView = layoutInflater.inflate(
                                    R.layout.custom_activity_home_navigation_empty_view,
                                    findViewById<RecyclerView>(R.id.rvQuestions), false
                                )

                                emptyView.findViewById<ImageView>(R.id.ivEmptyIcon)
                                    .setImageResource(R.drawable.img_empty_ques)
                                emptyView.findViewById<TextView>(R.id.tvEmptyMessage).setText(
                                    R.string.ques_filter_null
                                )
                                questionAdapter.setEmptyView(emptyView)
                            } else {
                                // 更新列表
                                questionAdapter.notifyItemRangeInserted(
                                    start,
                                    quesResponse.list.size
                                )
                            }
                        } else {
                            // A reply without a list shows a data-error dialog and leaves the rows
                            // unchanged.
                            createDialogType3(getString(R.string.common_data_error))
                        }
                    }
                }
            )
    }


    // While the guide pref is still true, back presses are ignored, so the guide cannot be left
    // this way.
    override fun onBackPressed() {
        if (!PrefsHelper.getBoolean2(
                "SHOW_QUES_AREA_GUIDE_VIEW",
                true
            )
        ) {
            super.onBackPressed()
        }
    }

    // On each rotation, one-shot layout listeners move the guide arrow: 0.94 in landscape and 0.9
    // in portrait. When the guide is not showing, they also hide the float and post its layout
    // runnable again. Each listener removes itself after its first layout.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏逻辑
            this.guideView?.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        this@ChapterSelectQuesActivity.guideView?.setArrowPosition(0.94f)
                        this@ChapterSelectQuesActivity.guideView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
            findViewById<RecyclerView>(R.id.rvFilter)?.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (!this@ChapterSelectQuesActivity.guideShown) {
                            FloatManager.setVisible(floatTag, false)
                            postFloatLayout(this@ChapterSelectQuesActivity)
                        }
                        this@ChapterSelectQuesActivity.findViewById<RecyclerView>(R.id.rvFilter)
                            ?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏逻辑
            this.guideView?.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        this@ChapterSelectQuesActivity.guideView?.setArrowPosition(0.9f)
                        this@ChapterSelectQuesActivity.guideView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
            findViewById<RecyclerView>(R.id.rvFilter)?.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (!this@ChapterSelectQuesActivity.guideShown) {
                            FloatManager.setVisible(floatTag, false)
                            postFloatLayout(this@ChapterSelectQuesActivity)
                        }
                        this@ChapterSelectQuesActivity.findViewById<RecyclerView>(R.id.rvFilter)
                            ?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
        }
    }


    // Saves filterMap as JSON under the key initData reads.
    override fun onDestroy() {
        super.onDestroy()
        PrefsHelper.putString2(
            "ChapterSelectQuesActivity_filter",
            Gson().toJson(this.filterMap)
        )
    }

    // Runs after a login state change. On login, eventType picks the screen to open, and any other
    // value collapses every row's detail and rebinds the whole list. eventType returns to 0 either
    // way.
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(event: FlagState) {
        isLoggedIn = event.enabled
        if (isLoggedIn) {
            when (eventType) {
                1 -> {
                    // 跳转到 QuesCartActivity
                    ARouter.getInstance().build("/main/QuesCartActivity")
                        .withInt("subject_id", subjectId)
                        .navigation()
                }

                5 -> {
                    // 跳转到 FeedbackActivity
                    ARouter.getInstance().build("/me/FeedbackActivity")
                        .withInt("subject_id", subjectId)
                        .withInt("QUESTION_ID", questionId)
                        .navigation()
                }

                6 -> {
                    // 跳转到 CalraRioActivity
                    FloatHashHelper.navigate(
                        "/paper/CalraRioActivity",
                        "collect_type",
                        0
                    )
                }

                7 -> {
                    // 跳转到 CustomVideoActivity
                    ARouter.getInstance().build("/common/activity/CustomVideoActivity")
                        .withString("video_url", videoUrl)
                        .navigation()
                }

                else -> {
                    for (question in questions) {
                        question.isShowDetail = false
                    }
                    // 刷新整个 RecyclerView
                    questionAdapter.notifyDataSetChanged()
                }
            }
        }
        eventType = ZERO_VALUE
    }

    // Login state is read again each time the screen resumes.
    override fun onResume() {
        super.onResume()
        isLoggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
    }

    override fun onStop() {
        // The adapter is released before the activity stops.
        questionAdapter.release()
        super.onStop()
    }

    // Acts only when the event's max equals this subject. It redraws the badge and recomputes
    // every row's basket flag from the shared id set.
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(event: IntRange) {
        if (subjectId == event.max) {
            updateBasketBadge()
            questions.forEach { it.isAddToBasket = basketQuesIds.contains(it.getId()) }
            questionAdapter.notifyDataSetChanged()
        }
    }

    // Every row whose id string equals the event's quesId gets the event's collect state and a
    // "fav" rebind.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: QuestionSelection) {
        questions.forEachIndexed { index, item ->
            if (event.quesId == item.getId().toString()) {
                item.isCollect = event.checked
                questionAdapter.notifyItemChanged(index, "fav")
            }
        }
    }

    // Applies to the row at eventQuestionIndex, and only when its basket state differs from the
    // event. The row, the shared id set and the badge are updated together, and the row is rebound
    // in full, without a payload.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToggleState) {
        val currentSize: Int = questions.size
        if (eventQuestionIndex >= 0 && eventQuestionIndex < currentSize) {
            val q: Question = questions[eventQuestionIndex]
            if (q.isAddToBasket != event.enabled) {
                q.isAddToBasket = event.enabled
                questionAdapter.notifyItemChanged(eventQuestionIndex)
                if (q.isAddToBasket) {
                    basketQuesIds.add(q.getId())
                } else {
                    basketQuesIds.remove(q.getId())
                }
                updateBasketBadge()
            }
        }
    }

    // Layout this activity shows.
    override fun getLayoutId2(): Int = R.layout.activity_chapter_select_ques

    /** 页面浮动按钮的TAG */
    override fun getPageTag(): String = "c_list_float"

    /** The float's tag (getPageTag), as the guide's layout listeners name it. */
    val floatTag: String get() = getPageTag()


}

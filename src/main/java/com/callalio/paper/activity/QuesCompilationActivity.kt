/*
 * Shows a paged question list for one subject, narrowed by a knowledge point and by filter
 * selections. Rows can be added to or removed from the question basket and marked as favorites.
 * initListener requests the knowledge tree and filter groups through callback objects. Refresh and
 * load-more call loadQuestions, which builds the query from pageIndex, knowledgeId and the chosen
 * filters and delivers the reply through quesLiveData. The observers set up in initData then
 * replace or extend questionList and patch single rows, while questionIdList tracks basket
 * membership for the rows and the floating count badge.
 */
package com.callalio.paper.activity

import app.playback.showToast
import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import adapter.QuestionAdapter
import app.viewmodel.QuestionBasketViewModel
import callback.BasketChangedNotifier
import app.paper.ui.FilterListCallback
import app.paper.ui.QuesKnowledgeTreeCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.lzf.easyfloat.EasyFloat
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseRiskActivity
import com.callalio.common.bean.Question
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.bean.KnowledgeNode
import app.login.model.FlagState
import event.GetCollect
import event.QuestionCollect
import app.login.model.ToggleState
import app.ui.adapter.FilterAdapter
import helper.BasketVersion
import helper.TipsHelper
import app.popup.KnowledgePopup
import app.loading.LoadingDialogs
import network.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util8.PrefsHelper
import request.RequestLauncher
import router.RouterHelper
import service.PaperService
import app.playback.ToastHelper
import app.paper.viewmodel.PaperViewModel
import app.ui.click.ItemClickHandler

class QuesCompilationActivity : BaseRiskActivity() {

    /**
     * Sent as "knowledges" in every list query. It is set by the knowledge popup, and
     * checkKnowledge uses it to mark the matching child as clicked.
     */
    var knowledgeId = 0
    var subjectId = 0
    var selectedIndex = 0
    var lastPosition = 0
    var extraPosition = 0
    /** selectedIndex, lastPosition and extraPosition under the names the filter list's reply and the more-filter dialog (QuesMoreFilterDialogListener) set. */
    var cartStatus by ::selectedIndex
    var questionTotal by ::lastPosition
    var pendingPosition by ::extraPosition
    /**
     * Set by every row tap. The ToggleState handler applies its change to this row after a bounds
     * check.
     */
    var clickPosition = 0
    var loginAction = 0 //登录后要继续的操作
    /**
     * Sent as QUESTION_ID when a login completes with loginAction 5.
     */
    var feedbackQuesId = 0
    var isLogin = false

    /** The login state, the step a login resumes (loginAction) and the login prompt, as QuesCompilationCartAction names them. */
    var loggedIn: Boolean
        get() = isLogin
        set(value) { isLogin = value }
    var pendingAction: Int
        get() = loginAction
        set(value) { loginAction = value }
    fun showStatusPage() = startVerifyLogin()
    /** The tapped row, the question to report, the basket row and its view model, as QuizClickListener names them. */
    var selectedPosition by ::clickPosition
    var questionId by ::feedbackQuesId
    var currentPosition by ::basketPosition
    val questions get() = questionList
    val basketViewModel get() = cartViewModel
    fun checkLogin(subjectId: Int) = checkSingleAccount(subjectId, 1)
    /**
     * Throws if currentQuestion has been set to null. It starts out as a non-null Question.
     */
    fun showDetailPage() = QuesDetailActivity.start(this, currentQuestion!!.id.toString(), subjectId)
    var collectPosition = 0 //收藏的题的位置
    var areaId: String? = null
    /**
     * The row whose basket add or remove is awaiting a reply. The basketResult observer indexes
     * questionList with it after a size check.
     */
    var basketPosition = 0
    var knowledgeList = ArrayList<KnowledgeNode>()
    /**
     * Child lists by knowledge id, attached to the tree on the knowledge button's next click
     * (ClickDispatcher 0xc); nothing in this version fills it, so that click opens the popup.
     */
    val selectedNodes = LinkedHashMap<Int, List<KnowledgeNode>>()
    /** The tree, checkKnowledge and the knowledge popup, under the names the knowledge click calls. */
    val knowledgeNodes get() = knowledgeList
    fun expandNode(id: Int, children: List<KnowledgeNode>, nodes: List<KnowledgeNode>?) = checkKnowledge(id, children, nodes)
    fun showKnowledgeFilter() = showKnowledgePopup()
    @JvmField
    var pageIndex = 1
    /** pageIndex under the name the list's refresh callback uses. */
    var page by ::pageIndex
    var filterList = ArrayList<FilterBean>()
    /** filterList under the name the filter row's tap reads. */
    val filterGroups get() = filterList
    fun findCachedViewById(id: Int): View = findViewById(id)
    var moreFilterList = ArrayList<FilterBean>()
    val extraFilters get() = moreFilterList
    @JvmField
    val filterAdapter = FilterAdapter(filterList, 1)
    var questionList = ArrayList<Question>()
    var currentQuestion: Question? = Question("", 0)
    var videoUrl: String = ""
    /**
     * Fetched from BaseApplication once, when the activity is constructed. Every basket change in
     * this class adds to or removes from this set object.
     */
    val questionIdList: HashSet<Int> = BaseApplication.get().basketQuesIdList //已加入试题篮的题目ids
    var basketAction: String = ""
    /**
     * Cleared whenever a knowledge point is chosen in the popup.
     */
    val filterParams = LinkedHashMap<String, Any>()

    val questionViewModel: PaperViewModel by lazy {
        // Scoped to this activity through ViewModelProviders, so both view models survive
        // configuration changes and are created on first access.
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }

    val cartViewModel: QuestionBasketViewModel by lazy {
        ViewModelProviders.of(this).get(QuestionBasketViewModel::class.java)
    }

    /**
     * Built with a no-op callback. Row taps are handled by the item click listener set in
     * initView.
     */
    val questionAdapter = QuestionAdapter(questionList, false) { _, _ -> }

    fun refresh() {
        // Resetting to page 1 first makes the list observer clear questionList, so a refresh
        // replaces the rows instead of appending to them.
        pageIndex = 1
        loadQuestions()
    }

    override fun initView() {
        // post delays the badge update to a later main-thread pass instead of running it during
        // initView.
        findViewById<ConstraintLayout>(2131297665).post { updateBasketCount() }
        findViewById<LinearLayout>(2131297337).setOnClickListener { showKnowledgePopup() }
        findViewById<RecyclerView>(2131297800).layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        // A filter row opens its option popup; choosing there reloads from the first page.
        filterAdapter.setOnItemClickListener(ItemClickHandler(this, 5))
        findViewById<RecyclerView>(2131297800).adapter = filterAdapter
        //刷新
        findViewById<SmartRefreshLayout>(2131297734).setOnRefreshListener { refresh() }
        //加载
        findViewById<SmartRefreshLayout>(2131297734).setOnLoadMoreListener {
            // The page is advanced before the request. If the reply fails, the list observer steps
            // it back.
            pageIndex++
            loadQuestions()
        }
        findViewById<TextView>(2131298748).setOnClickListener {
            val filterView = findViewById<RecyclerView>(2131297800)
            // Each tap on the more-filter label flips the filter row between visible and gone.
            filterView.visibility = if (filterView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        findViewById<RecyclerView>(2131297820).layoutManager = LinearLayoutManager(this)
        questionAdapter.setOnItemClickListener { _, _, position ->
            clickPosition = position
        }
        findViewById<RecyclerView>(2131297820).adapter = questionAdapter
        //空布局
        val emptyView = layoutInflater.inflate(2131493025, findViewById<RecyclerView>(2131297820), false)
        emptyView.findViewById<ImageView>(2131297091).setImageResource(2131231296)
        emptyView.findViewById<TextView>(2131298663).setText(2131820758)
        questionAdapter.setEmptyView(emptyView)
    }

    override fun initListener() {
        val service = ApiClient.getInstance().create(PaperService::class.java)
        // Both requests use subjectId, which initData reads from preferences. Their replies reach
        // this activity through the callback objects holding it.
        service.getKnowledgeTree(subjectId, 0, true).enqueue(QuesKnowledgeTreeCallback(this))
        ApiClient.getInstance().create(PaperService::class.java).getFilterList(subjectId, 26)
            .enqueue(FilterListCallback(this))
    }

    /** 在知识点树中找到 id 对应的节点，展开并挂上子节点 */
    fun checkKnowledge(id: Int, children: List<KnowledgeNode>, nodes: List<KnowledgeNode>?) {
        // Depth-first search over the tree. A return ends only the current level's loop, so after
        // a match inside a child list, the parent level keeps scanning its remaining siblings.
        if (nodes != null) {
            for (node in nodes) {
                if (node.id == id) {
                    node.isChecked = true
                    node.isExpanded = true
                    // Children are attached only to non-leaf nodes. childNode!! throws if such a
                    // node has no child list.
                    if (!node.isLeaf) {
                        for (child in children) {
                            // A match at level 2 gives each attached child level 3 and makes the
                            // match its parent.
                            child.level = node.level + 1
                            child.parentNode = node
                            // Flags the child that equals the current knowledgeId, so the tree
                            // shows the active selection.
                            if (child.id == knowledgeId) {
                                child.isClickChecked = true
                            }
                        }
                        node.childNode!!.addAll(children)
                    }
                    return
                }
                if (node.childNode != null) {
                    checkKnowledge(id, children, node.childNode as MutableList<KnowledgeNode>)
                }
            }
        }
    }

    override fun onRiskStatusChanged(flag: Boolean) {
        // A true flag opens phone verification with the question and subject. A false flag opens
        // the question's detail page directly, unless currentQuestion is null.
        if (flag) {
            val postcard = ARouter.getInstance().build("/login/RiskVerifyPhoneActivity")
            val question = currentQuestion!!
            postcard.withInt("QUESTION_ID", question.id).withInt("subject_id", subjectId).navigation()
        } else {
            currentQuestion?.let {
                QuesDetailActivity.start(this, it.id.toString(), subjectId)
            }
        }
    }

    fun loadQuestionList() = loadQuestions()

    fun loadQuestions() {
        // A fresh map is built on every call, so filters deselected since the last query are not
        // sent.
        val map = HashMap<String, Any>()
        map["pageIndex"] = pageIndex
        map["pageSize"] = 10
        map["knowledges"] = knowledgeId
        // For a selected item with children, the selected child's id is sent instead of the item's
        // own. For example, item 3 with child 32 selected gives map[queryName] = 32. A later
        // selection in the same group overwrites an earlier one.
        for (filter in filterList) {
            for (item in filter.items) {
                if (item.isSelected) {
                    if (item.children != null && item.children.isNotEmpty()) {
                        for (child in item.children) {
                            if (child.isSelected) {
                                map[filter.queryName] = child.id
                            }
                        }
                        // Skips the parent's own id even if none of its children is selected. In
                        // that case the item adds no key for its group.
                        continue
                    }
                    map[filter.queryName] = item.id
                }
            }
        }
        // Holds the id of every more-filter group whose selected item has id 0, meaning it is at
        // its default.
        val unselected = ArrayList<Int>()
        for (filter in moreFilterList) {
            for (item in filter.items) {
                if (item.isSelected) {
                    map[filter.queryName] = item.id
                    if (item.id == 0) {
                        unselected.add(filter.id)
                    }
                }
            }
        }
        //筛选项都为默认时恢复未选中样式
        val filterText = findViewById<TextView>(2131298748)
        // Equal sizes give the default style. With three groups all at id 0, this is 3 == 3. An
        // empty moreFilterList gives 0 == 0, which is also default. A group with no selected item
        // leaves the count short and switches to the highlighted style.
        if (unselected.size == moreFilterList.size) {
            filterText.setTextColor(resources.getColor(2131099818))
            filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(2131231884), null)
        } else {
            filterText.setTextColor(resources.getColor(2131099786))
            filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(2131231887), null)
        }
        val viewModel = questionViewModel
        val repository = viewModel.repository
        // With no repository, no request is sent, and the list observer never finishes the refresh
        // indicators.
        if (repository != null) {
            RequestLauncher.launch(viewModel.quesLiveData, repository.service.getQuesList(subjectId, map))
        }
    }

    fun showKnowledgePopup() {
        val popup = KnowledgePopup(this, knowledgeList, knowledgeId, 1)
        popup.onKnowledgeSelectListener = object : KnowledgePopup.OnKnowledgeSelectListener {
            override fun onKnowledgeSelected(node: KnowledgeNode?, id: Int, name: String?) {
                // A new knowledge point clears filterParams, records the id and label, and reloads
                // from page 1 through refresh().
                if (filterParams.isNotEmpty()) {
                    filterParams.clear()
                }
                knowledgeId = id
                findViewById<TextView>(2131298718).text = name
                refresh()
            }
        }
        popup.show(findViewById<TextView>(2131298718))
    }

    /** 更新浮球上试题篮的数量 */
    fun updateBasketCount() {
        val size = questionIdList.size
        // The badge lives in the floating view under floatTag. If no float view exists, nothing is
        // updated.
        val view = EasyFloat.getFloatView(floatTag)
        if (view != null) {
            val countView = view.findViewById<TextView>(2131296926)
            // Zero hides the count. 42 shows "42", and 100 or more shows "99+".
            if (size <= 0) {
                countView.visibility = View.GONE
            } else {
                countView.visibility = View.VISIBLE
                countView.text = if (size > 99) "99+" else size.toString()
            }
        }
    }

    override fun initData() {
        subjectId = PrefsHelper.getInt("SUBJECT_ID")
        // areaId is read only if isLogin is already true at this point. Otherwise it stays null.
        if (isLogin) {
            areaId = PrefsHelper.getString("AREA_ID")
        }
        //收藏
        questionViewModel.collectLiveData.observe(this, Observer { bean ->
            if (bean.data?.isSuccess == true) {
                // A successful reply whose data is false changes nothing. A failed reply shows its
                // message.
                if (bean.data?.data == true) {
                    val container = findViewById<LinearLayoutCompat>(2131297190)
                    TipsHelper.show(this, container, getString(2131820755), 2131231278)
                    // The check keeps a list reloaded since the request from being indexed past
                    // its end.
                    if (questionList.size > collectPosition) {
                        questionList[collectPosition].collect = true
                        questionAdapter.notifyItemChanged(collectPosition, "fav")
                    }
                }
            } else {
                showToast(bean.data?.msg)
            }
        })
        //取消收藏
        questionViewModel.cancelCollectLiveData.observe(this, Observer { bean ->
            if (bean.data?.isSuccess == true) {
                val container = findViewById<LinearLayoutCompat>(2131297190)
                // Uses a fixed message, while the favorite tip above takes its text from
                // resources.
                TipsHelper.show(this, container, "试题已取消收藏", 2131231278)
                if (questionList.size > collectPosition) {
                    questionList[collectPosition].collect = false
                    questionAdapter.notifyItemChanged(collectPosition, "fav")
                }
            } else {
                showToast(bean.data?.msg)
            }
        })
        //试题列表
        questionViewModel.quesLiveData.observe(this, Observer { bean ->
            findViewById<SmartRefreshLayout>(2131297734).finishRefresh()
            findViewById<SmartRefreshLayout>(2131297734).finishLoadMore()
            if (bean.isSuccess) {
                bean.data?.let { data ->
                    if (pageIndex == 1) {
                        questionList.clear()
                    }
                    for (question in data.list) {
                        // Basket flags come from the id set, so rows fetched after a basket change
                        // show the current state.
                        question.isAddToBasket = questionIdList.contains(question.id)
                    }
                    questionList.addAll(data.list)
                    questionAdapter.notifyDataSetChanged()
                }
            } else {
                // A failed later page is requested again on the next load-more.
                if (pageIndex > 1) {
                    pageIndex--
                }
                showToast(bean.msg ?: getString(2131820689))
            }
        })
        //试题篮加入/移除
        cartViewModel.basketResult.observe(this, Observer { bean ->
            LoadingDialogs.dismiss()
            if (bean.isSuccess) {
                val basketBean = bean.data?.data
                if (basketBean != null) {
                    basketBean.serverVersion?.let {
                        // A missing version or a negative one is stored as 0. For example, -5
                        // becomes 0, and 12 stays 12.
                        BasketVersion.serverVersion = if (it < 0L) 0L else it
                    } ?: run {
                        BasketVersion.serverVersion = 0L
                    }
                    // Posted on every successful reply with a body, before the row position is
                    // checked.
                    BasketChangedNotifier.post(EventBus.getDefault())
                    if (basketPosition < questionList.size) {
                        // Any basketAction other than these two leaves the row unchanged. Only an
                        // add shows a toast.
                        when (basketAction) {
                            "ADD_QUES" -> {
                                ToastHelper.show(getString(2131821154))
                                val question = questionList[basketPosition]
                                question.isAddToBasket = true
                                questionAdapter.notifyItemChanged(basketPosition, "basket")
                                questionIdList.add(question.id)
                                updateBasketCount()
                                // If this activity is registered on EventBus, its own GetCollect
                                // handler also receives this event and re-syncs every row for the
                                // subject.
                                EventBus.getDefault().post(GetCollect(questionIdList.size, subjectId))
                            }
                            "DEL_QUES" -> {
                                val question = questionList[basketPosition]
                                question.isAddToBasket = false
                                questionAdapter.notifyItemChanged(basketPosition, "basket")
                                questionIdList.remove(question.id)
                                updateBasketCount()
                                EventBus.getDefault().post(GetCollect(questionIdList.size, subjectId))
                            }
                        }
                    }
                }
            } else {
                showToast(bean.msg ?: getString(2131820689))
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mLoginEvent: FlagState) {
        isLogin = mLoginEvent.isflag
        if (isLogin) {
            // Resumes the step that asked for login. Codes 1, 5, 6 and 7 open other screens. Any
            // other code hides each row's detail and redraws the list.
            when (loginAction) {
                1 -> ARouter.getInstance().build("/main/QuesCartActivity").withInt("subject_id", subjectId)
                    .navigation()
                5 -> ARouter.getInstance().build("/me/FeedbackActivity").withInt("subject_id", subjectId)
                    .withInt("QUESTION_ID", feedbackQuesId).navigation()
                6 -> RouterHelper.navigateWithInt("/paper/CalraRioActivity", "collect_type", 0)
                7 -> ARouter.getInstance().build("/common/activity/CustomVideoActivity")
                    .withString("video_url", videoUrl).navigation()
                else -> {
                    questionList.forEach {
                        it.showDetail = false
                    }
                    questionAdapter.notifyDataSetChanged()
                }
            }
        }
        // Reset even when the event says logged out, so a declined login drops the pending step.
        loginAction = 0
    }

    override fun onResume() {
        super.onResume()
        // Reread on every resume, so a login made on another screen takes effect here.
        isLogin = PrefsHelper.getBoolean("LOGGED_IN", false)
    }

    override fun onStop() {
        super.onStop()
        // Audio started from the list is released whenever the activity stops.
        questionAdapter.releaseAudio()
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(collect: GetCollect) {
        // Events for other subjects are ignored. Every row is re-flagged from the id set and
        // redrawn with the "basket" payload.
        if (collect.subjectId == subjectId) {
            updateBasketCount()
            questionList.forEachIndexed { index, question ->
                question.isAddToBasket = questionIdList.contains(question.id)
                questionAdapter.notifyItemChanged(index, "basket")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(collect: QuestionCollect) {
        questionList.forEachIndexed { index, it ->
            if (collect.quesId == it.id.toString()) {
                it.collect = collect.checked
                questionAdapter.notifyItemChanged(index, "fav")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(state: ToggleState) {
        if (clickPosition >= 0 && clickPosition < questionList.size) {
            val question = questionList[clickPosition]
            // Acts only when the state differs from the row's flag, keeping the row, the id set
            // and the badge in step. Unlike the basket reply, it posts no GetCollect.
            if (question.isAddToBasket != state.isAdded) {
                question.isAddToBasket = state.isAdded
                questionAdapter.notifyItemChanged(clickPosition, "basket")
                if (question.isAddToBasket) {
                    questionIdList.add(question.id)
                } else {
                    questionIdList.remove(question.id)
                }
                updateBasketCount()
            }
        }
    }

    override fun getLayoutId(): Int {
        return 2131492969
    }

    override fun getPageTag(): String {
        // Also the tag updateBasketCount uses to find the floating view through floatTag.
        return "ques_compilation_float"
    }

    /** findCachedView under the name the knowledge tree's reply calls. */
    fun findViewCached(id: Int) = findCachedView(id)

    /** The page tag, as the basket count reads it. */
    val floatTag: String get() = getPageTag()

    companion object {
        /** Read, and left unused, by the knowledge click (ClickDispatcher 0xc) and the load-more callback. */
        const val NONE = 0

        /** refresh() under the name the filter popups' callbacks call. */
        fun resetAndLoad(activity: QuesCompilationActivity) = activity.refresh()
    }
}

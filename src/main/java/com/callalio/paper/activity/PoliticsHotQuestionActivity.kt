/*
 * Shows a paged list of hot politics questions for one subject, narrowed by a two-column filter
 * grid and a topic tree. initData reads the login flag and subjectId from preferences and
 * registers observers for collect, uncollect, topic-tree and basket results. initListener uses
 * that subjectId to request the topic tree and filter combinations, so the id must be read first.
 * loadQuestions turns the selected filters into query parameters and either replaces or appends a
 * page in the questions list that backs the adapter. The observers and EventBus subscribers change
 * flags on rows by position or id and then notify the adapter with a payload.
 */
package com.callalio.paper.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseRiskActivity
import com.callalio.common.bean.QuesResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SolveMethodBean
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean
import app.util.AnimationUtils
import app.callback.CallbackDispatcher
import app.util8.PrefsHelper
import app.viewmodel.QuestionBasketViewModel
import viewmodel.BasketViewModel
import app.ui.adapter.FilterAdapter
import app.ui.click.ListItemClickHandler
import app.ui.click2.OnClickDispatcher
import app.ui.click2.ViewClickDispatcher
import app.listener.ActivityClickListener
import app.adapter4.showChapterRowActions
import adapter.QuestionAdapter
import app.paper.api.PaperApiService
import registry.BasicApiResponseHandler
import app.paper.ui.ListenerRegistry
import app.network2.BaseApiCallback
import app.playback.CodeRegistry
import helper.showToast
import app.loading.LoadingDialogs
import toast.ToastUtil2
import router.RouterHelper
import event.BasketCountEvent
import app.login.model.FlagState
import app.login.model.QuestionSelection
import app.login.model.ToggleState
import api.ApiClient
import paging.PageHelper
import com.chad.library.adapter.base.entity.node.BaseNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

/**
 * 政治热门问题库
 *
 */
@Route(path = "/paper/PoliticsHotQuestionActivity")
class PoliticsHotQuestionActivity : BaseRiskActivity() {
    /**
     * Read from preferences in initData; sent with the tree, filter and list requests, and
     * compared with BasketCountEvent.subjectId so that only events for this subject resync the
     * rows.
     */
    var subjectId = 0
    /**
     * Starts at 0 and is sent unchanged as the knowledges parameter of every list request.
     */
    var knowledgeId = 0
    /**
     * Kept current from preferences in initData and onResume, and from FlagState events.
     */
    var loggedIn = false
    val isLoggedIn: Boolean get() = loggedIn
    /**
     * Page numbers start at 1; while pageIndex equals INITIAL_INDEX a response replaces the whole
     * list instead of appending to it.
     */
    @JvmField
    var pageIndex = INITIAL_INDEX
    /**
     * Holds the synthetic root node built in the solveMethodLiveData observer, with the server
     * tree under it.
     */
    val rootNodes = arrayListOf<SolveMethodBean>()
    private var pageHelper: PageHelper? = null

    /**
     * The same list instance is handed to filterAdapter, so selections made in the grid are what
     * loadQuestions reads.
     */
    val filters = arrayListOf<FilterBean>()
    /** filters under the name the filter tab tap reads. */
    val filterList get() = filters
    @JvmField
    val filterAdapter = FilterAdapter(filters, 1)
    fun getFilterAdapter() = filterAdapter
    val questions = arrayListOf<Question>()
    /**
     * The adapter wraps this list, so every change to questions must be followed by a matching
     * notify call.
     */
    private val questionAdapter = QuestionAdapter(questions, false) { _, _ -> }
    /**
     * Row index used by the collect and uncollect observers; they bounds-check it because the list
     * may have been reloaded since the request.
     */
    var collectPosition = 0
    var currentPosition = 0
    var basketPosition = 0
    /**
     * Starts non-null because onRiskStatusChanged dereferences it with !! on the dangerous path.
     */
    var currentQuestion: Question? = Question("", 0)
    /**
     * Application-wide list of basket question ids; adding or removing here changes the count that
     * is posted in BasketCountEvent.
     */
    private val basketQuestionIds = BaseApplication.instance.basketQuesIdList
    /**
     * "ADD_QUES" or "DEL_QUES" picks the branch in the basketAddResult observer; any other value
     * leaves the rows unchanged.
     */
    var pendingAction = ""
    /**
     * Created lazily on first access and scoped to this activity through ViewModelProviders.
     */
    val hotViewModel: QuestionBasketViewModel by lazy {
        ViewModelProviders.of(this)
            .get(QuestionBasketViewModel::class.java)
    }
    val basketViewModel: BasketViewModel by lazy {
        ViewModelProviders.of(this)
            .get(BasketViewModel::class.java)
    }

    override fun initView() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_filter)
        val layoutParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams
        // -1 is ConstraintLayout's UNSET, which drops the top-to-top constraint of the filter
        // grid.
        layoutParams.topToTop = -1
        recyclerView.layoutParams = layoutParams
        // Filters are laid out as a vertical staggered grid of two columns.
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        filterAdapter.itemClickListener = ListItemClickHandler(this, 3)
        recyclerView.adapter = filterAdapter

        val recyclerView2 = findViewById<RecyclerView>(R.id.rcv_politics_hot_question)
        recyclerView2.layoutManager = LinearLayoutManager(this)
        recyclerView2.adapter = questionAdapter
        questionAdapter.onItemAction = ActivityClickListener(this, 2)
        questionAdapter.showChapterRowActions(recyclerView2)
        // Load-more on the refresh layout drives the paging of the question list.
        findViewById<SmartRefreshLayout>(R.id.smart_questions_list).setOnLoadMoreListener(CallbackDispatcher(this, 16))

        findViewById<LinearLayout>(R.id.ll_choose_title).setOnClickListener(OnClickDispatcher(this, 21))

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ViewClickDispatcher(this, 17))
    }

    /**
     * Builds the page helper on the question list, then starts the tree and filter requests.
     */
    override fun initListener() {
        // Placeholder list shown while the first page loads
        val builder = PageHelper.Builder(findViewById<RecyclerView>(R.id.rcv_politics_hot_question))
        builder.adapter = questionAdapter
        builder.layoutId = R.layout.item_skeleton_question
        builder.applyDefaults()
        // The empty state is not left to the helper; onSuccess inflates its own empty view.
        builder.showEmpty = false
        pageHelper = builder.build()
        // The result arrives in the solveMethodLiveData observer registered in initData.
        viewModel.loadSubjectTree(subjectId.toString())
        ApiClient.create(PaperApiService::class.java)
            .getFilterCombinationByType(subjectId, 23)
            .enqueue(BasicApiResponseHandler(this))
    }

    override fun getLayoutId2() = R.layout.activity_politics_hot_question

    /**
     * Walks the tree depth-first, setting each node's level, parent link and expand flag, and
     * copying its children into childNode before recursing. Only a node with id 0 starts expanded.
     * Example: the root is at level 0, its children at 1 and their children at 2. Null entries are
     * skipped, and a node without children stops the recursion.
     */
    private fun buildTreeNodes(nodes: List<SolveMethodBean?>?, parent: SolveMethodBean?, level: Int) {
        nodes?.forEach { node ->
            node?.apply {
                this.level = level
                this.expand = id == 0
                parentNode = parent
                if (node.children.isNullOrEmpty()) return@apply
                node.childNode?.addAll(node.children)
                buildTreeNodes(node.children, node, level + 1)
            }

        }

    }

    override fun initData() {
        loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
        subjectId = PrefsHelper.getInt2("SUBJECT_ID")

        // Collect result: a successful call whose data is true marks the row as collected; a
        // success with any other data does nothing, and a failure shows the server message.
        basketViewModel.BasketLiveData.observe(this) { response ->
            if (response.data?.isSuccess == true) {
                if (response.data?.data == true) {
                    showToast(
                        findViewById<LinearLayoutCompat>(R.id.hot_question_container),
                        getString(R.string.common_ques_collect_to_individual),
                        R.mipmap.ico_toast_success
                    )
                    if (collectPosition < questions.size) {
                        questions[collectPosition].apply {
                            collect = true
                        }
                        // The "fav" payload lets the adapter rebind only the favourite state of
                        // that row.
                        questionAdapter.notifyItemChanged(collectPosition, "fav")
                    }
                }
            } else {
                createDialogType3(response.data?.msg)
            }
        }

        // Uncollect result: on success clears the row's collect flag at collectPosition.
        basketViewModel.BasketUpdateLiveData.observe(this) { response ->
            if (response.data?.isSuccess == true) {
                showToast(
                    findViewById<LinearLayoutCompat>(R.id.hot_question_container),
                    "试题已取消收藏",
                    R.mipmap.ico_toast_success,
                )
                if (collectPosition < questions.size) {
                    questions[collectPosition].apply { collect = false }
                    questionAdapter.notifyItemChanged(collectPosition, "fav")
                }
            } else {
                createDialogType3(response.data?.msg)
            }
        }

        // Wraps the server tree under a synthetic root "热门主题" with id 0 that starts checked; its
        // name is shown as the title, and buildTreeNodes then sets levels from that root.
        viewModel.solveMethodLiveData.observe(this) { response ->
            if (response.data?.isSuccess == true) {
                response.data?.data?.let {
                    val all = SolveMethodBean(0, "热门主题", 0, 0, "")
                    all.isChecked = true
                    all.isClickChecked = true
                    val titleTv = findViewById<TextView>(R.id.tv_choose_title)
                    titleTv.text = all.name
                    all.children.addAll(it)
                    rootNodes.add(all)
                    buildTreeNodes(rootNodes, null, 0)
                }
            } else {
                createDialogType3(getString(R.string.common_data_error))
            }
        }

        // The loading dialog is dismissed before checking the result, on success and on failure.
        hotViewModel.basketAddResult.observe(this) { response ->
            LoadingDialogs.dismiss()
            if (response.isSuccess) {
                val quesBasketData = response.data?.data
                if (quesBasketData != null) {
                    // serverVersion is clamped at 0: 42 is stored as 42, -5 as 0, and null also
                    // gives 0.
                    quesBasketData.serverVersion?.let {
                        CodeRegistry.lastUpdateTime = if (it < 0L) 0L else it
                    } ?: run {
                        CodeRegistry.lastUpdateTime = 0L
                    }
                    ListenerRegistry.registerDefaultListener(EventBus.getDefault())
                    // Rows are touched only if basketPosition still exists in the current list.
                    if (basketPosition < questions.size) {
                        when (pendingAction) {
                            "ADD_QUES" -> {
                                ToastUtil2.show(getString(R.string.ADD_BASKET_SUCCESS))
                                questions[basketPosition].run {
                                    isAddToBasket = true
                                    questionAdapter.notifyItemChanged(basketPosition, "basket")
                                    basketQuestionIds.add(id)
                                    // This activity's own BasketCountEvent subscriber then resyncs
                                    // every row from basketQuestionIds.
                                    EventBus.getDefault().post(BasketCountEvent(basketQuestionIds.size, subjectId))
                                }
                            }

                            "DEL_QUES" -> {
                                questions[basketPosition].run {
                                    isAddToBasket = false
                                    isAddToBasket = false
                                    questionAdapter.notifyItemChanged(basketPosition, "basket")
                                    basketQuestionIds.remove(id)
                                    EventBus.getDefault().post(BasketCountEvent(basketQuestionIds.size, subjectId))
                                }
                            }
                        }
                    }
                }
            } else {
                // Falls back to the generic data-error text when the response has no message.
                val errorMsg = response.data?.msg ?: getString(R.string.common_data_error)
                createDialogType3(errorMsg)
            }
        }

    }


    /**
     * Dangerous state routes to phone verification with the current question and subject ids;
     * otherwise the detail screen of currentQuestion opens, if there is one.
     */
    override fun onRiskStatusChanged(isDangerous: Boolean) {
        if (isDangerous){
            RouterHelper.getInstance().build("/login/RiskVerifyPhoneActivity")
                .withInt("QUESTION_ID", currentQuestion!!.id)
                .withInt("subject_id", subjectId)
                .navigation()
        } else {
            currentQuestion?.let {
                QuesDetailActivity.start(this, it.id.toString(), subjectId)
            }
        }
    }

    /**
     * On login every row's detail is hidden and the whole list is redrawn; a logout event only
     * updates the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(event: FlagState) {
        loggedIn = event.enabled
        if (loggedIn) {
            for (question in questions) {
                question.showDetail = false
            }
            questionAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Resets to page 1, lets the page helper show its refresh state, then requests that page; the
     * companion function exposes this private method.
     */
    private fun refreshQuestions() {
        pageIndex = INITIAL_INDEX
        pageHelper?.refresh()
        loadQuestions()
    }

    /**
     * Builds the parameters: pageIndex, a page size of 10, knowledges, and the ids of the selected
     * filters keyed by each group's queryName. For a selected item that has children, only its
     * selected children are added; otherwise the item itself is added. Example: a selected item
     * whose child A is selected and child B is not adds only A.
     */
    fun loadQuestions() {
        val params = HashMap<String, Any>()
        params["pageIndex"] = pageIndex
        params["pageSize"] = 10
        params["knowledges"] = knowledgeId
        for (bean in filters) {
            for (itemsBean in bean.items) {
                if (itemsBean.isSelected) {
                    if (itemsBean.children != null && !itemsBean.children.isEmpty()) {
                        for (child in itemsBean.children) {
                            if (child.isSelected) {
                                val name = bean.queryName
                                AnimationUtils.putFilterItemId(name, "it.queryName", child, params, name)
                            }
                        }
                    } else {
                        val name = bean.queryName
                        AnimationUtils.putFilterItemId(name, "it.queryName", itemsBean, params, name)
                    }
                }
            }
        }
        ApiClient.create(PaperApiService::class.java).listQuestions(subjectId, params).enqueue(
            object : BaseApiCallback() {
                // Failure path: stops load-more, clears the placeholder on page 1, and on later
                // pages steps pageIndex back (3 becomes 2) so the next load-more asks for the same
                // page again.
                override fun showToast(toast: String?) {
                    LoadingDialogs.dismiss()
                    findViewById<SmartRefreshLayout>(R.id.smart_questions_list).finishLoadMore()
                    if (pageIndex == INITIAL_INDEX) {
                        pageHelper?.clear()
                    } else pageIndex--
                    createDialogType3(toast)
                }

                override fun onSuccess(questionListRspBeanBaseRsp1: Any) {
                    val rspBean1 = questionListRspBeanBaseRsp1 as RetrofitBaseBean<*>
                    var dataResponse: QuesResponse?
                    findViewById<SmartRefreshLayout>(R.id.smart_questions_list).finishLoadMore()
                    // On page 1 the placeholder rows are cleared before the real data is applied.
                    if (pageIndex == INITIAL_INDEX) {
                        pageHelper?.clear()
                    }
                    dataResponse = rspBean1.data as QuesResponse?
                    if (dataResponse == null || dataResponse.list == null) {
                        createDialogType3(getString(R.string.common_data_error))
                    } else {
                        if (pageIndex == INITIAL_INDEX) {
                            questions.clear()
                        }
                        // The old size is taken before addAll so that only the new range is
                        // announced. Example: with 10 rows, a second page of 10 inserts at 10 with
                        // a count of 10.
                        val positionStart = questions.size
                        questions.addAll(rspBean1.data!!.list)
                        // The list can only be empty here after a first-page reload that returned
                        // nothing, so the empty view is set instead of notifying a range.
                        if (questions.isEmpty()) {
                            val view = layoutInflater.inflate(
                                R.layout.layout_bas_empty,
                                findViewById<RecyclerView>(R.id.rcv_politics_hot_question),
                                false
                            )
                            (view.findViewById<View>(R.id.hgv_empty) as ImageView).setImageResource(R.mipmap.ico_empty_controls)
                            (view.findViewById<View>(R.id.tv_empty_des) as TextView).setText(R.string.empty_default)
                            questionAdapter.setEmptyView(view)
                        } else {
                            questionAdapter.notifyItemRangeInserted(positionStart, rspBean1.data!!.list.size)
                        }
                    }
                }
            })
    }


    fun goLogin() {
        startVerifyLogin()
    }

    /**
     * Compares the event's id with each row's id as text and sets collect on every match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: QuestionSelection) {
        for ((i, question) in questions.withIndex()) {
            if (event.quesId == question.id.toString()) {
                question.collect = event.checked
                questionAdapter.notifyItemChanged(i, "fav")
            }
        }
    }

    /**
     * Ignores events for other subjects; otherwise recomputes every row's basket flag from the
     * shared id list and notifies each row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(event: BasketCountEvent) {
        if (event.subjectId == subjectId) {
            for ((i, question) in questions.withIndex()) {
                question.isAddToBasket = basketQuestionIds.contains(question.id)
                questionAdapter.notifyItemChanged(i, "basket")
            }
        }
    }

    /**
     * Applies the basket flag only to the row at currentPosition; an index out of range is
     * ignored, and the row is redrawn only when its flag actually changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToggleState) {
        val total = questions.size
        if (currentPosition < 0 || currentPosition >= total) return
        val question = questions[currentPosition]
        if (question.isAddToBasket != event.enabled) {
            question.isAddToBasket = event.enabled
            questionAdapter.notifyItemChanged(currentPosition, "basket")
        }
    }

    /**
     * Re-reads the login flag because it may change while another screen is in front.
     */
    override fun onResume() {
        super.onResume()
        loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
    }

    companion object {
        fun refreshQuestions(activity: PoliticsHotQuestionActivity) {
            activity.refreshQuestions()
        }

        /**
         * First page number; it is also used to tell a reload apart from an appended page.
         */
        private const val INITIAL_INDEX = 1
    }
}

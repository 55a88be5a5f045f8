/*
 * Shows the questions that match a search keyword for the current subject, with a grid of filter
 * chips above a paged question list whose header holds the result total. loadQuestions turns the
 * keyword, page and every selected filter item into one request map, then fills or extends
 * questionList from the response. Basket and collect results come back through view-model
 * LiveData, and EventBus events keep the isAddToBasket and isCollect flags in step with other
 * screens. Several of these paths act on the row at questionPosition. Basket membership is read
 * from and written to the application-wide basketQuesIds list.
 */
package com.callalio.paper.fragment

import app.playback.showToast
import adapter.QuestionAdapter
import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import api.ApiClient
import app.viewmodel.QuestionBasketViewModel
import app.callback.CallbackDispatcher
import app.ui.click.ItemChildClickHandler
import app.ui.click.SelectionClickListener2
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseRiskFragment
import com.callalio.common.bean.QuesResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.QuesDetailActivity
import com.callalio.paper.bean.FilterBean
import app.login.model.FlagState
import app.login.model.IntRange
import app.login.model.QuestionSelection
import app.login.model.SwitchState
import app.login.model.ToggleState
import app.ui.adapter.FilterAdapter
import app.playback.CodeRegistry
import app.playback.ToastHelper
import kotlinx.android.synthetic.main.fragment_search_ques.*
import app.listeners.SearchQuesCallback
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pagestate.PageStateHelper
import app.util8.PrefsHelper
import app.paper.ui.ListenerRegistry
import router.RouterHelper
import app.paper.api.PaperApiService
import toast.ToastUtil2
import app.ui.click2.ViewClickDispatcher
import app.paper.viewmodel.PaperViewModel

/**
 * Runs initData, then initView, then initListener, each supplied by BaseRiskFragment's lifecycle;
 * later methods use the subjectId and keyword that initData reads.
 */
class SearchQuesFragment : BaseRiskFragment() {

    /**
     * Read from preferences in initData; it is sent with every search and compared against
     * IntRange.max.
     */
    var subjectId = 0
    private lateinit var tvSearchTotal: TextView
    var pageStateHelper: PageStateHelper? = null
    /**
     * Set only by applyFilterValue for filter id 2.
     */
    var filterTypeValue: String? = null
    var keyword = ""
    /**
     * Page sent with each search; resetAndLoad sets it back to 1, and a failed load above page 1
     * steps it back by one.
     */
    @JvmField
    var pageIndex = 1
    /**
     * Filter groups shown by topAdapter; loadQuestions sends each selected item under its group's
     * queryName.
     */
    var filterBeans = ArrayList<FilterBean>()
    // The filter list under the name the more-filter tap (ViewClickDispatcher) reads it by.
    val moreFilterList get() = filterBeans
    @JvmField
    val topAdapter = FilterAdapter(filterBeans, 1)
    /**
     * Sort groups; besides adding to the request, they decide whether tv_sort is drawn grey or
     * green.
     */
    var selectedFilters = ArrayList<FilterBean>()
    var isLoggedIn = false
    /**
     * Index into questionList, without the header row, of the question the last basket or collect
     * action targeted.
     */
    var questionPosition = 0
    var videoUrl = ""
    /**
     * A value of 6 makes the next enabled FlagState open videoUrl; it is cleared whenever the
     * fragment is shown again.
     */
    var pendingEventType = 0
    /**
     * Either "ADD_QUES" or "DEL_QUES" picks what the basket result observer does; any other value
     * leaves the row unchanged.
     */
    var basketAction = ""
    var lastPage = 0
    var lastPosition = 0
    var lastFilterId: Int = 0
    var currentQuestion: Question? = Question("", 0)
    /**
     * Handed to questionAdapter; loadQuestions and the event handlers change it in place and then
     * notify the adapter.
     */
    var questionList = ArrayList<Question>()
    private val questionAdapter = QuestionAdapter(questionList, true, null)


    override fun getLayoutId2() = R.layout.fragment_search_ques

    /** The view with the given id, under the name the search callback's More button reads. */
    fun findCachedViewById(id: Int): View? = findCachedView(id)

    override fun initData() {
        isLoggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
        subjectId = PrefsHelper.getInt2("SUBJECT_ID")
        // requireArguments throws when no arguments were set, and a missing KEYWORD becomes the
        // text "null" through toString.
        keyword = requireArguments().getString("KEYWORD").toString()
        // 监听收藏/取消收藏返回的数据
        basketViewModel.quesCollectLiveData.observe(this) {
            // A collect succeeds only when both the envelope and its inner data are true; success
            // with false data does nothing.
            if (it?.data?.isSuccess == true) {
                if (it.data?.data == true) {
                    context?.let { context ->
                        ToastHelper.showToast(context, search_q_container, getString(R.string.common_ques_collect_to_individual), R.drawable.ic_toast_collect)
                    }
                    EventBus.getDefault().post(SwitchState(true))
                }
            } else {
                showMessage(it?.data?.msg ?: getString(R.string.common_data_error))
            }
        }

        // 监听收藏/取消收藏返回的数据
        basketViewModel.quesStateLiveData.observe(this) {
            // Success here means the uncollect went through, so the toast is shown and
            // SwitchState(false) tells other screens.
            if (it?.data?.isSuccess == true) {
                context?.let { context ->
                    ToastHelper.showToast(context, search_q_container, "试题已取消收藏", R.drawable.ic_toast_collect)
                }
                EventBus.getDefault().post(SwitchState(false))
            } else {
                showMessage(it?.data?.msg ?: getString(R.string.common_data_error))
            }
        }
        // The loading dialog is dismissed first so that it closes on failure as well as on
        // success.
        listViewModel.basketAddResult.observe(this) {
            LoadingDialogs.dismiss()
            if (it.isSuccess) {
                // A negative serverVersion is clamped, for example -5 becomes 0, and a missing one
                // also gives 0.
                it.data?.data?.let { response ->
                    // 更新 serverVersion
                    response.serverVersion?.let { ver ->
                        CodeRegistry.lastUpdateTime = ver.toLong().coerceAtLeast(0L)
                    } ?: run {
                        CodeRegistry.lastUpdateTime = 0
                    }
                    ListenerRegistry.registerDefaultListener(EventBus.getDefault())

                    // A stale questionPosition, for example after a page-1 reload shrank the list,
                    // leaves the rows untouched.
                    if (questionPosition < questionList.size) {
                        val question = questionList[questionPosition]
                        // The flag is set before ToggleState is posted, so this fragment's own
                        // ToggleState handler, if the event reaches it, finds no difference and
                        // does nothing.
                        when (basketAction) {
                            "ADD_QUES" -> {
                                ToastUtil2.show(getString(R.string.add_basket_success))
                                basketQuesIds.add(question.id)
                                question.isAddToBasket = true
                                // The header row takes adapter position 0, so question 2 is
                                // redrawn at position 3.
                                val index = if (questionAdapter.hasHeaderLayout()) questionPosition + 1 else questionPosition
                                questionAdapter.notifyItemChanged(index, "basket")
                                EventBus.getDefault().post(ToggleState(true))
                            }

                            "DEL_QUES" -> {
                                basketQuesIds.remove(question.id)
                                question.isAddToBasket = false
                                val index = if (questionAdapter.hasHeaderLayout()) questionPosition + 1 else questionPosition
                                questionAdapter.notifyItemChanged(index, "basket")
                                EventBus.getDefault().post(ToggleState(false))
                            }
                        }
                    }
                }
            } else {
                showMessage(it?.data?.msg ?: getString(R.string.common_data_error))
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IntRange) {
        // Only a change for this fragment's subject resyncs the rows; every flag is recomputed
        // from basketQuesIds.
        if (event.max == subjectId) {
            questionList.forEach { it.isAddToBasket = basketQuesIds.contains(it.id) }
            questionAdapter.notifyDataSetChanged()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible drops any pending action, so a later FlagState cannot open a video
        // chosen earlier.
        if (!hidden) {
            pendingEventType = 0
        }
    }

    override fun onResume() {
        super.onResume()
        isLoggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
    }

    override fun onStop() {
        // Audio is released before the base onStop so that playback ends while the view is still
        // stopping.
        questionAdapter.releaseAudio()
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: QuestionSelection) {
        // Ids are compared as strings, and every row with a matching id is updated, not only the
        // first.
        for ((index, question) in questionList.withIndex()) {
            if (event.quesId == question.id.toString()) {
                question.isCollect = event.checked
                questionAdapter.notifyQuestionChanged(index, "fav")
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FlagState) {
        isLoggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
        // A disabled FlagState only refreshes isLoggedIn and clears the pending action.
        if (event.enabled) {
            if (pendingEventType == 6) {
                RouterHelper.getInstance().build("/common/activity/CustomVideoActivity").withString("video_url", videoUrl).navigation()
            } else {
                questionList.forEach { it.isShowDetail = false }
                questionAdapter.notifyDataSetChanged()
            }
        }
        // Cleared in every case so one pending action is handled at most once.
        pendingEventType = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToggleState) {
        // Only the row at questionPosition is touched; an out-of-range index ends the handler.
        val question = questionList.getOrNull(questionPosition) ?: return
        // Acting only on a real change keeps basketQuesIds free of duplicate adds and avoids a
        // redraw.
        if (question.isAddToBasket != event.enabled) {
            question.isAddToBasket = event.enabled
            questionAdapter.notifyQuestionChanged(questionPosition, "basket")
            if (question.isAddToBasket) basketQuesIds.add(question.id) else basketQuesIds.remove(question.id)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchState) {
        val question = questionList.getOrNull(questionPosition) ?: return
        // As with ToggleState, only the row at questionPosition changes and only when its flag
        // differs.
        if (question.isCollect != event.enabled) {
            question.isCollect = event.enabled
            // Same header offset as the basket observer: adapter position is questionPosition plus
            // one when the header exists.
            val index = if (questionAdapter.hasHeaderLayout()) questionPosition + 1 else questionPosition
            questionAdapter.notifyItemChanged(index, "fav")
        }
    }

    override fun initView() {
        // 顶部筛选
        rv_top.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        topAdapter.itemClickListener = SelectionClickListener2(this, 8)
        rv_top.adapter = topAdapter
        // 下拉刷新
        refreshLayout.setOnLoadMoreListener(CallbackDispatcher(this, 21))
        //试题列表
        rv_ques.layoutManager = LinearLayoutManager(context)
        questionAdapter.itemChildClickListener = ItemChildClickHandler(this, 6)
        // The row's action block, which that handler acts on (查看详情 and add_basket are registered by the adapter).
        questionAdapter.showQuesActions = true
        questionAdapter.addChildClickIds(R.id.btn_show_detail, R.id.btn_ques_download, R.id.btn_ques_collect,
            R.id.tv_ques_source, R.id.btn_ques_video, R.id.btn_ques_share)

        //搜索数量吧
        val searchNum = layoutInflater.inflate(R.layout.layout_search_head, rv_ques, false)
        // tvSearchTotal must be set here, before any search result arrives, because the lateinit
        // is written in onSuccess.
        tvSearchTotal = searchNum.findViewById(R.id.tv_search_total)
        searchNum.findViewById<TextView>(R.id.tv_label).text = getString(R.string.search_num)
        // The header is inflated without attaching to rv_ques so that the adapter can add it as
        // the first row.
        questionAdapter.addHeaderView(searchNum)

        rv_ques.adapter = questionAdapter
        pageStateHelper = PageStateHelper.Builder(rv_ques).apply {
            adapter = questionAdapter
            layoutId = R.layout.layout_empty
            prepare()
            animated = false
        }.build()
        tv_sort.setOnClickListener(ViewClickDispatcher(this, 25))
    }

    override fun initListener() {
        // Uses the subjectId read in initData; the result is handled by SearchQuesCallback.
        ApiClient.instance.create(PaperApiService::class.java)
            .getFilterCombinationByType(subjectId, 4)
            .subscribe(SearchQuesCallback(this))
    }

    private fun resetAndLoad() {
        // Starting again from page 1 makes onSuccess clear questionList instead of appending.
        pageIndex = 1
        pageStateHelper?.show()
        loadQuestions()
    }


    override fun onRiskStatusChanged(hasRisk: Boolean) {
        // With risk, the question id and subject go to phone verification; without risk, the
        // detail screen opens only if a question and a context exist.
        if (hasRisk) {
            RouterHelper.getInstance().build("/login/RiskVerifyPhoneActivity")
                .withInt("QUESTION_ID", currentQuestion!!.id)
                .withInt("subject_id", subjectId)
                .navigation()
        } else {
            currentQuestion?.let {
                context?.let { context ->
                    QuesDetailActivity.start(context, it.id.toString(), subjectId)
                }
            }
        }
    }

    /** showToast, under the name the list's observers call. */
    fun showMessage(message: String?) = showToast(message)

    /**
     * Does nothing when the host is not a BaseActivity.
     */
    fun showLoading() {
        (activity as? BaseActivity)?.startVerifyLogin()
    }

    fun loadQuestions() {
        // Each search asks for 10 questions on page pageIndex for subjectId and keyword.
        val params = HashMap<String, Any>()
        params["pageIndex"] = pageIndex
        params["pageSize"] = 10
        params["subjectId"] = subjectId
        params["keyword"] = keyword
        // A selected item with children sends its selected child's id instead of its own; later
        // selections under the same queryName overwrite earlier ones.
        filterBeans.forEach {
            for (itemsBean in it.items) {
                if (itemsBean.isSelected) {
                    if (itemsBean.children.isNullOrEmpty()) {
                        params[it.queryName] = itemsBean.id
                    } else {
                        itemsBean.children.forEach { child ->
                            if (child.isSelected) {
                                params[it.queryName] = child.id
                            }
                        }
                    }
                }
            }
        }
        // Collects the ids of sort groups whose selected item has id 0.
        val allIds = mutableListOf<Int>()
        selectedFilters.forEach {
            for (itemsBean in it.items) {
                if (itemsBean.isSelected) {
                    params[it.queryName] = itemsBean.id
                    if (itemsBean.id == 0) {
                        allIds.add(it.id)
                    }
                }
            }
        }
        // Grey when every sort group sits on id 0, or when there are none; for example two groups
        // both at 0 give grey, but one set to 3 gives green.
        if (allIds.size == selectedFilters.size) {
            tv_sort.setTextColor(resources.getColor(R.color.gray_50))
            tv_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_sort_gray), null)
        } else {
            tv_sort.setTextColor(resources.getColor(R.color.color_00B454))
            tv_sort.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_sort_green), null)
        }
        ApiClient.instance.create(PaperApiService::class.java).searchQuestions(params).enqueue(object : BaseApiCallback() {
            override fun showToast(msg: String?) {
                // A response that arrives after the fragment was detached is dropped before any
                // view is touched.
                if (!isAdded) return
                finishRefresh(this@SearchQuesFragment)
                // For example, a failed page 3 leaves pageIndex at 2, so the next load asks for
                // page 3 again after its increment.
                if (pageIndex > 1) pageIndex--
                LoadingDialogs.dismiss()
                showMessage(msg)
            }

            override fun onSuccess(data: Any?) {
                @Suppress("UNCHECKED_CAST")
                val response = data as RetrofitBaseBean<QuesResponse>?
                if (!isAdded) return
                finishRefresh(this@SearchQuesFragment)
                // A null list at any level shows the data-error message and keeps the current
                // rows.
                response?.data?.list?.let {
                    if (pageIndex == 1) questionList.clear()
                    // data is non-null here because the list was reached through it.
                    tvSearchTotal.text = response.data!!.total.toString()
                    it.forEach { question ->
                        question.isAddToBasket = basketQuesIds.contains(question.id)
                    }
                    questionList.addAll(it)
                    // Only an empty result with no earlier rows, such as page 1 with no hits,
                    // shows the empty view with its total row visible.
                    if (questionList.isEmpty()) {
                        val emptyView = layoutInflater.inflate(R.layout.layout_search_empty, rv_ques, false)
                        emptyView.findViewById<LinearLayout>(R.id.total_count_ll).visibility = View.VISIBLE
                        questionAdapter.setEmptyView(emptyView)
                    } else {
                        questionAdapter.notifyDataSetChanged()
                    }
                } ?: showMessage(getString(R.string.common_data_error))
            }
        })
    }

    companion object {
        /** The companion under the name the dismiss listener reads it by. */
        @JvmField
        val companion = this

        fun finishRefresh(fragment: SearchQuesFragment) {
            with(fragment) {
                refreshLayout.finishLoadMore()
                // Only the first page hides the loading state that resetAndLoad showed.
                if (pageIndex == 1) pageStateHelper?.hide()
            }
        }

        fun resetAndLoad(fragment: SearchQuesFragment) = fragment.resetAndLoad()

        fun applyFilterValue(fragment: SearchQuesFragment, filterId: Int, value: Int) {
            when (filterId) {
                7 -> value.toString()

                4 -> value.toString()

                1 -> value.toString()

                6 -> value.toString()

                9 -> value.toString()

                // Stores the value as text, so 5 becomes "5".
                2 -> fragment.filterTypeValue = value.toString()
            }
        }
    }

    /**
     * Both view models are created on first use and scoped to this fragment.
     */
    private val basketViewModelLazy = lazy {
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }
    val basketViewModel: PaperViewModel by basketViewModelLazy

    private val listViewModelLazy = lazy {
        ViewModelProviders.of(this).get(QuestionBasketViewModel::class.java)
    }
    val listViewModel: QuestionBasketViewModel by listViewModelLazy

    /** reload, under the name the row's detail tap (ItemChildClickHandler) calls. */
    fun showQuesDetail() = reload()
    /**
     * Shared through the application, so basket changes made here are seen wherever that list is
     * read.
     */
    private val basketQuesIds = BaseApplication.getInstance().basketQuesIdList

}

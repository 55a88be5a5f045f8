/*
 * Lists feedback entries in pages of 10 with pull-to-refresh and load-more, and opens the entry
 * the user taps. loadQuestions sends the current pageIndex through the risk view model's
 * repository. The observer in initData then finishes the refresh indicators, clears the list on
 * page 1, appends the page and redraws the adapter. A tap stores the entry's id and calls
 * checkRisk, and onRiskStatusChanged navigates with that stored id.
 */
package com.callalio.me.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.FeedbackAdapter
import app.network.RequestHelper
import app.router.FloatHashHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.callalio.common.base.BaseRiskFragment
import com.callalio.common.bean.FeedbackResponseBean
import com.callalio.me.R

class UseSuggestListFragment : BaseRiskFragment() {

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Exposed as a plain Java field. It counts from 1, and page 1 is the value at which the
     * observer clears the list.
     */
    @JvmField
    var pageIndex = 1
    private var questions = arrayListOf<FeedbackResponseBean>()
    private var questionId: Int? = 0
    /**
     * The row callback stores the tapped id before calling checkRisk, so onRiskStatusChanged works
     * with this entry's id.
     */
    private val questionAdapter =
        FeedbackAdapter(this, questions, 2) { id, _ ->
            questionId = id
            checkRisk()
        }

    override fun getLayoutId2() = R.layout.fragment_feedback_all

    override fun initView() {
        val smartRefreshLayout = getViewById(R.id.smartRefreshLayout) as SmartRefreshLayout
        smartRefreshLayout.setOnRefreshListener(OnRefreshListener {
            pageIndex = 1
            loadQuestions()
        })
        smartRefreshLayout.setOnLoadMoreListener {
            pageIndex++
            loadQuestions()
        }
        val recyclerView = getViewById(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.adapter = questionAdapter
    }

    /**
     * Both branches do nothing while questionId is null. The detail route receives the id as a
     * string, while the verification route receives it as it is.
     */
    override fun onRiskStatusChanged(isRisk: Boolean) {
        when(isRisk){
            true -> questionId?.let { FloatHashHelper.navigate("/login/RiskVerifyPhoneActivity", "QUESTION_ID", it)  }
            else -> questionId?.let { id ->
                ARouter.getInstance().build("/paper/QuesDetailActivity")
                    .withString("QUESTION_ID", id.toString())
                    .withBoolean("IS_FROM_M_WEB", false)
                    .navigation()
            }
        }
    }

    override fun initListener() {
        loadQuestions()
    }

    /**
     * The request is made only when the repository and its apiService are present; otherwise the
     * call does nothing.
     */
    fun loadQuestions() {
        val post = hashMapOf<String, String>().apply {
            this["pageIndex"] = pageIndex.toString()
            this["pageSize"] = "10"
        }
        val viewModel = riskViewModel
        viewModel.repository?.let { repository ->
            val liveData = viewModel.feedbackPageLiveData
            repository.apiService?.getFeedbackList(post)?.let { request ->
                RequestHelper.subscribe(liveData, request)
            }
        }
    }

    override fun initData() {
        riskViewModel.feedbackPageLiveData.observe(this) { bean ->
            val smartRefreshLayout = getViewById(R.id.smartRefreshLayout) as SmartRefreshLayout
            smartRefreshLayout.finishLoadMore()
            smartRefreshLayout.finishRefresh()
            when (bean.isSuccess) {
                true -> {
                    // On page 1 the list is cleared and redrawn at once, so old rows disappear
                    // even when the response carries no data.
                    if (pageIndex == 1) {
                        questions.clear()
                        questionAdapter.notifyDataSetChanged()
                    }
                    bean.data?.data?.run {
                        smartRefreshLayout.setNoMoreData(finished)
                        questions.addAll(list)

                        // The empty view is set only when the merged list, not just this page, is
                        // empty.
                        if (questions.isEmpty()) {
                            //空数据布局
                            questionAdapter.setEmptyView(2131493027)
                        }
                        questionAdapter.notifyDataSetChanged()
                    }
                }
                else -> {
                    // Unlike the coupon list, the page is rolled back only on an unsuccessful
                    // response, so a failed load of page 4 leaves pageIndex at 3. A successful
                    // response with no data keeps the raised page.
                    if (pageIndex > 1) pageIndex--
                }
            }
        }
    }

    /**
     * Returns null when there is no view yet or no match, and misses are not stored.
     */
    fun getViewById(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = getView()?.findViewById<View>(resId) ?: return null
            viewCache[resId] = view
        }
        return view
    }

    /**
     * Emptied so that views from a destroyed hierarchy are not served later.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    companion object
}

/*
 * Lists rectification questions in pages of 10, with pull-to-refresh and load-more, and opens a
 * chosen question once the base fragment reports its risk status. loadQuestions sends the request
 * to riskViewModel.feedbackPageLiveData. The observer from initData clears the list on page 1,
 * appends the returned rows, and rolls pageIndex back when a later page fails. Tapping a row in
 * questionAdapter stores the question and subject ids and calls reload. onRiskStatusChanged then
 * uses those stored ids to route either to phone verification or to the question detail screen.
 */
package com.callalio.me.fragment

import app.adapter3.FeedbackAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.callalio.common.base.BaseRiskFragment
import com.callalio.common.bean.FeedbackResponseBean
import com.callalio.common.bean.Question
import com.callalio.me.R
import http.HttpHelper
import kotlinx.android.synthetic.main.fragment_rectify_ques_list.*
import router.RouterHelper

class RectifyQuesListFragment : BaseRiskFragment() {
    @JvmField
    var pageIndex = 1
    private var questions = ArrayList<FeedbackResponseBean>()
    private var questionId: Int? = 0
    private var subjectId: Int? = 0
    /**
     * Starts non-null, so the question!!.id read in onRiskStatusChanged has a value even before
     * any row is tapped; after that only its id changes.
     */
    private var question : Question? = Question("", 0)
    private val questionAdapter = FeedbackAdapter(this, questions, 1,
        { id, subject ->
            questionId = id
            // subject must be a numeric string, because toInt throws on anything else.
            subjectId = subject.toInt()
            id?.let { question?.id = it }
            reload()
        })

    companion object

    fun loadQuestions() {
        val map = HashMap<String, String>()
        map["pageIndex"] = "$pageIndex"
        map["pageSize"] = "10"
        val viewModel = riskViewModel
        viewModel.repository?.let { repository ->
            val liveData = viewModel.feedbackPageLiveData
            repository.api?.getRectifyQuesList(map)?.let {
                HttpHelper.request(liveData, it)
            }
        }
    }

    override fun initData() {
        riskViewModel.feedbackPageLiveData.observe(this,
            Observer { bean ->
                refresh_layout.finishLoadMore()
                refresh_layout.finishRefresh()
            if (bean.isSuccess) {
                if (pageIndex == 1) {
                    questions.clear()
                    // Notifying right after clearing keeps the adapter in step with the emptied
                    // list before new rows arrive.
                    questionAdapter.notifyDataSetChanged()
                }
                bean.data?.data?.let {
                    refresh_layout.setNoMoreData(it.finished)
                    questions.addAll(it.list)
                    if (questions.isEmpty()) {
                        questionAdapter.setEmptyView(R.layout.rectify_ques_empty_layout)
                    }
                    questionAdapter.notifyDataSetChanged()
                }
            } else if (pageIndex > 1) {
                // Example: a failed load-more for page 3 sets pageIndex back to 2, so the next
                // load-more asks for page 3 again; a failed page 1 stays at 1.
                pageIndex--
            }
        })
    }

    override fun getLayoutId() = R.layout.fragment_rectify_ques_list

    /**
     * initListener fetches the current page, which starts at 1.
     */
    override fun initListener() {
        loadQuestions()
    }

    override fun initView() {
        refresh_layout.setOnRefreshListener {
            pageIndex = 1
            loadQuestions()
        }
        refresh_layout.setOnLoadMoreListener {
            pageIndex++
            loadQuestions()
        }
        rv_ques.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        rv_ques.adapter = questionAdapter
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRiskStatusChanged(unresolve: Boolean) {
        // When true, the user goes to phone verification with the stored question id. When false,
        // the question detail opens with the id passed as a string, and only if both stored ids
        // are non-null.
        if (unresolve) {
            subjectId?.let { id ->
                RouterHelper.getInstance().build("/login/RiskVerifyPhoneActivity")
                    .withInt("QUESTION_ID", question!!.id)
                    .withInt("subject_id", id)
                    .navigation()
            }
        } else {
            questionId?.let { id ->
                subjectId?.let { subjectId ->
                    RouterHelper.getInstance().build("/paper/QuesDetailActivity")
                        .withString("QUESTION_ID", "$id")
                        .withInt("subject_id", subjectId)
                        .withBoolean("IS_FROM_M_WEB", false)
                        .navigation()
                }
            }
        }
    }
}

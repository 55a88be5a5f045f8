/*
 * Shows paged elite search results for the subject saved in prefs and the keyword passed in the
 * arguments. refresh resets to page 1, shows a skeleton placeholder and loads; load-more raises
 * pageIndex and loads the next page. The observer on eliteLiveData ends the refresh and load-more
 * animations, replaces the list on page 1 or appends to it, and sets the no-more-data flag. On
 * failure it steps pageIndex back. initListener starts the first refresh.
 */
package com.callalio.paper.fragment

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter4.EliteAdapter
import app.paper.viewmodel.PaperViewModel
import skeleton.SkeletonScreen
import app.util8.PrefsHelper
import com.callalio.common.base.BaseRiskFragment
import com.callalio.common.bean.EliteBean
import com.callalio.paper.R
import kotlinx.android.synthetic.main.fragment_search_elite.view.*

class SearchEliteFragment : BaseRiskFragment() {

    companion object

    private var subjectId = 0
    var keyword = ""
    private val eliteList = arrayListOf<EliteBean>()
    // 1-based page number. Raised before a load-more request and lowered again if that request
    // fails.
    var pageIndex = 1
    private val pageSize = 10
    private val paperViewModel by lazy {
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }
    // The adapter holds eliteList itself, so changes to the list become visible after
    // notifyDataSetChanged.
    private val adapter by lazy { EliteAdapter(eliteList) }
    private var listHelper: SkeletonScreen? = null


    override fun initView() {
        requireView().smart_search_result.setOnLoadMoreListener {
            pageIndex++
            loadEliteList()
        }
        requireView().smart_search_result.setOnRefreshListener {
            refresh()
        }

        requireView().rv_elite.run {
            adapter = this@SearchEliteFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }

        // Placeholder rows from layout_data_empty are shown over rv_elite until a page-1 reply
        // arrives.
        val builder = SkeletonScreen.Builder(requireView().rv_elite)
        builder.adapter = adapter
        builder.itemLayoutId = R.layout.layout_data_empty
        builder.prepare()
        builder.shimmer = false
        listHelper = builder.show()
    }

    override fun initData() {
        subjectId = PrefsHelper.getInt("SUBJECT_ID")
        keyword = requireArguments().getString("KEYWORD").toString()
        paperViewModel.eliteLiveData.observe(this, Observer { response ->
            requireView().smart_search_result.apply {
                finishRefresh()
                finishLoadMore()
            }
            // Only a page-1 reply hides the skeleton, because only refresh shows it.
            if (pageIndex == 1)
                listHelper?.hide()
            if (response.isSuccess()) {
                // Clearing only on page 1 makes later pages add to the list; a page 2 with 10
                // items grows it from 10 to 20.
                if (pageIndex == 1)
                    eliteList.clear()
                response.data?.data?.run {
                    // 这里设置是否还有下一页 false-有下一页 true-没有下一页
                    requireView().smart_search_result.setNoMoreData(finished)
                    eliteList.addAll(list)
                    // The no-result view is set only when the list is still empty after the
                    // append, that is when page 1 came back with nothing.
                    if (eliteList.isEmpty()){
                        val view = LayoutInflater.from(context).inflate(R.layout.layout_no_result_empty, null, false)
                        view.findViewById<TextView>(R.id.tv_empty).text = "对不起，没有查到您要搜索的内容呢！或许您可以换一个关键词重新搜索。"
                        view.findViewById<ImageView>(R.id.img_empty).setImageResource(R.drawable.empty_search)
                        adapter.setEmptyView(view)
                    }
                    adapter.notifyDataSetChanged()
                }
            } else if (pageIndex > 1) {
                // Rolls back a failed later page: if page 3 fails, pageIndex returns to 2, so the
                // next load-more asks for page 3 again.
                pageIndex--
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_elite
    }

    override fun initListener() {
        refresh()
    }

    override fun onRiskStatusChanged(riskStatus: Boolean) {

    }

    fun refresh() {
        pageIndex = 1
        listHelper?.show()
        loadEliteList()
    }

    /** The page pageIndex names, for the keyword in the search box. */
    fun search() = loadEliteList()

    // Sends the current pageIndex, pageSize 10 and subjectId. keyWord is left out when keyword is
    // empty.
    fun loadEliteList() {
        val condition = HashMap<String, Any>()
        condition["pageIndex"] = pageIndex
        condition["pageSize"] = pageSize
        condition["subjectId"] = subjectId
        if (keyword.isNotEmpty())
            condition["keyWord"] = keyword
        paperViewModel.loadEliteList(condition)
    }
}

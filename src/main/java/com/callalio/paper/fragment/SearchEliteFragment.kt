package com.callalio.paper.fragment

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter4.EliteAdapter
import app.paper.viewmodel.PaperViewModel
import app.util8.PrefsHelper
import com.callalio.common.base.BaseRiskFragment
import com.callalio.common.bean.EliteBean
import com.callalio.paper.R
import kotlinx.android.synthetic.main.fragment_search_elite.view.*

class SearchEliteFragment : BaseRiskFragment() {

    companion object

    private var subjectId = 0
    private var keyword = ""
    private val eliteList = arrayListOf<EliteBean>()
    private var pageIndex = 1
    private val pageSize = 10
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }
    private val adapter by lazy { EliteAdapter(eliteList) }
    private var listHelper: o00OOOO.OooO00o_2? = null


    override fun initView() {
        // pageIndex goes up before the request. The observer treats anything above 1 as a page to
        // append.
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

        val builder = o00OOOO.OooO00o_2.OooO00o_3(requireView().rv_elite)
        builder.OooO00o = adapter
        builder.OooO0Oo = R.layout.layout_data_empty
        builder.OooO00o()
        builder.OooO0OO = false
        listHelper = builder.OooO0O0()
    }

    override fun initData() {
        subjectId = PrefsHelper.getInt("SUBJECT_ID")
        // A missing KEYWORD becomes the text "null". That text is non-empty, so it is sent as
        // keyWord.
        keyword = requireArguments().getString("KEYWORD").toString()
        viewModel.eliteLiveData.observe(this, Observer { response ->
            requireView().smart_search_result.apply {
                finishRefresh()
                finishLoadMore()
            }
            if (pageIndex == 1)
                listHelper?.OooO00o()
            if (response.isSuccess()) {
                if (pageIndex == 1)
                    // Page 1 replaces the list; later pages are appended to it.
                    eliteList.clear()
                response.data?.data?.run {
                    // 这里设置是否还有下一页 false-有下一页 true-没有下一页
                    requireView().smart_search_result.setNoMoreData(finished)
                    eliteList.addAll(list)
                    // The no-result view is set only when the combined list is empty, not just the
                    // latest page.
                    if (eliteList.isEmpty()){
                        val view = LayoutInflater.from(context).inflate(R.layout.layout_no_result_empty, null, false)
                        view.findViewById<TextView>(R.id.tv_empty).text = "对不起，没有查到您要搜索的内容呢！或许您可以换一个关键词重新搜索。"
                        view.findViewById<ImageView>(R.id.img_empty).setImageResource(R.drawable.empty_search)
                        adapter.setEmptyView(view)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_elite
    }

    override fun initListener() {
        // The first load starts here through refresh.
        refresh()
    }

    override fun onRiskStatusChanged(riskStatus: Boolean) {

    }

    private fun refresh() {
        // A refresh always restarts at page 1, so the observer clears the list.
        pageIndex = 1
        listHelper?.OooO0O0()
        loadEliteList()
    }

    fun loadEliteList() {
        val condition = HashMap<String, Any>()
        condition["pageIndex"] = pageIndex
        condition["pageSize"] = pageSize
        condition["subjectId"] = subjectId
        // keyWord is left out when empty, so the search covers the whole subject.
        if (keyword.isNotEmpty())
            condition["keyWord"] = keyword
        viewModel.loadEliteList(condition)
    }
}

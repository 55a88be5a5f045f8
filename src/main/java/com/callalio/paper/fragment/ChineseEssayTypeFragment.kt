/*
 * Loads a paged list of essay papers for a subject read from preferences and a type id read from
 * the arguments. initData sets subjectId, and initListener builds the PageLoader and makes the
 * first loadData call. loadData reads subjectId, so it relies on initData having run first.
 * Pull-to-refresh and load-more are handed to dispatcher objects built from this fragment. On page
 * 1 a response replaces the list, and on any other page it is appended. A failure shows a message
 * and steps pageIndex back.
 */
package com.callalio.paper.fragment

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.PaperItemAdapter
import app.api.CompositionApi
import app.callback.CallbackDispatcher2
import app.callback.DispatchingListener
import app.listener.ItemClickHandler
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.paper.viewmodel.PaperViewModel
import app.util8.PrefsHelper
import http.ApiClient
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.EssayPaperBean
import com.callalio.common.bean.kt.PaperItemBean
import com.callalio.paper.R
import paging.PageLoader

/**
 * Des：语文作文分类试卷列表
 */
class ChineseEssayTypeFragment : BaseFragment() {
    var subjectId = 0
    /**
     * Starts at 1, and page 1 means replace rather than append; exposed as a plain field for
     * callers outside Kotlin.
     */
    @JvmField
    var pageIndex = 1
    /**
     * Null when there are no arguments; loadData then sends 0.
     */
    private val typeId by lazy { arguments?.getInt("typeId", 0) }
    private val pageSize = 10
    val essays = ArrayList<PaperItemBean>()
    private var pager: PageLoader? = null
    private val viewModel by lazy { ViewModelProviders.of(this)[PaperViewModel::class.java] }
    private val adapter: PaperItemAdapter by lazy { PaperItemAdapter(essays) }

    override fun getLayoutId2(): Int {
        return R.layout.fragment_similar
    }

    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(DispatchingListener(this, 18))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(CallbackDispatcher2(this, 20))
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler)
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        adapter.setOnItemClickListener(ItemClickHandler(this, recyclerView, 1))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        subjectId = PrefsHelper.getInt2("SUBJECT_ID")
    }

    override fun initListener() {
        val builder = PageLoader.Builder(requireView().findViewById<RecyclerView>(R.id.recycler))
        builder.adapter = adapter
        builder.emptyLayoutId = R.layout.page_empty
        builder.setup()
        // Set after setup, so loading through the pager stays off and paging comes from the
        // refresh layout's listeners.
        builder.loadEnabled = false
        pager = builder.build()
        loadData()
    }

    fun loadData() {
        val params = HashMap<String, Any>()
        params["pageIndex"] = pageIndex
        params["pageSize"] = pageSize
        ApiClient.instance.create(CompositionApi::class.java)
            .getEssayPaperQuestions(subjectId, typeId ?: 0, params)
            .subscribe(object : BaseApiCallback() {
                override fun showToast(msg: String?) {
                    LoadingDialogs.dismiss()
                    // Steps back so a retry asks for the same page again; for example, a failed
                    // load-more of page 3 leaves pageIndex at 2. It never goes below 1.
                    if (pageIndex > 1) pageIndex--
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    createPopupOperating(msg)
                }

                override fun onSuccess(t: Any?) {
                    val basePage = t as RetrofitBaseBean<*>
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    // A fresh first page resets the pager before the list is rebuilt.
                    if (pageIndex == 1) pager?.reset()
                    val eliteBean = basePage.getData() as EssayPaperBean?
                    if (eliteBean != null && eliteBean.list != null) {
                        // The server's finished flag decides whether load-more stays available.
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setNoMoreData(eliteBean.finished)
                        if (pageIndex == 1)
                            essays.clear()
                        // Taken before addAll, so it is the index of the first new row; with 10
                        // rows shown and 10 returned, rows 10 to 19 are reported as inserted.
                        val positionStart = essays.size
                        essays.addAll(eliteBean.list!!)
                        // Only true when nothing was shown before and this page returned no items,
                        // for example an empty first page.
                        if (essays.isEmpty()) {
                            adapter.setEmptyView(com.callalio.paper.R.layout.lay_stu_end_paper)
                        } else {
                            adapter.notifyItemRangeInserted(positionStart, eliteBean.list!!.size)
                        }
                    } else {
                        // When data or its list is null, the current items stay and only a message
                        // appears.
                        createPopupOperating(getString(com.callalio.paper.R.string.search_null))
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    companion object
    {
        /** The companion under the name DispatchingListener reads it by. */
        @JvmField
        val companion = this
    }
}

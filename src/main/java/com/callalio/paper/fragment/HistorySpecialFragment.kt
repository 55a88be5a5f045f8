/*
 * Shows one subject's history special items as a paged list with pull to refresh and load more.
 * initListener fetches the filter combinations and hands them to HistorySpecialCallback, while
 * refresh and load more move pageIndex and call requestPage, which sends subjectId, pageIndex and
 * any chosen types into elitePageLiveData. The observer set up in initData reads the same
 * pageIndex to decide whether to replace or append the list, and to step the page back when a
 * later page fails. The m-prefixed members and findCachedViewById expose this state to the filter
 * code.
 */
package com.callalio.paper.fragment

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiClient
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.EliteBean
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean
import app.adapter4.EliteAdapter2
import kotlinx.android.synthetic.main.fragment_history_special.*
import app.listeners.HistorySpecialCallback
import loading.LoadingScreen
import network.requestInto
import app.paper.api.PaperApiService
import state.ClickStateHolder
import app.paper.viewmodel.PaperViewModel

//历年真题 - 专项
class HistorySpecialFragment : BaseFragment() {
    var filter: FilterBean? = null
    var pageLoader: LoadingScreen? = null
    var filterTypes: String? = null

    override fun getLayoutId2(): Int = R.layout.fragment_history_special



    val subjectId by lazy {
        // -1 only when the fragment has no arguments at all; with arguments but no "subject_id"
        // key, getInt gives 0.
        arguments?.getInt("subject_id") ?: -1
    }

    val eliteList = ArrayList<EliteBean>()
    val adapter by lazy { EliteAdapter2(eliteList) }
    /**
     * Built from filter?.items on first use, so if filter is still null at that moment the adapter
     * starts with no data.
     */
    val filterAdapter by lazy { FilterItemAdapter(filter?.items) }

    val viewModel by lazy {
        ViewModelProviders.of(this)[PaperViewModel::class.java]
    }
    override fun initView() {
        // Both floating buttons are hidden here and again whenever the page becomes visible while
        // resumed.
        ClickStateHolder.setFloatButtonVisible(false, "history_ques_float", false)
        ClickStateHolder.setFloatButtonVisible(false, "history_paper_float", false)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
      refreshLayout.run {
            //刷新
            setOnRefreshListener {
                // Refresh restarts at page 1, which makes the observer clear the old list before
                // adding the new one.
                pageIndex = 1
                requestPage()
            }
            //加载更多
            setOnLoadMoreListener {
                // Incremented before the request; the observer decrements it if this page fails,
                // so the next load more asks for the same page.
                pageIndex++
                requestPage()
            }
        }
        pageLoader = LoadingScreen.Builder(recyclerView)
            .setAdapter(adapter)
            .setLoadingLayout(R.layout.layout_state_loading)
            .addErrorLayout()
            .setErrorEnabled(false)
            .build()
    }

    override fun initListener() {
        // The filter combination result is handled by HistorySpecialCallback, which is given this
        // fragment.
        ApiClient.create(PaperApiService::class.java)
            .getFilterCombinationByType(subjectId, 10)
            .subscribe(HistorySpecialCallback(this))
    }

    @JvmField
    var pageIndex = 1

    /** The filter, its adapter, the chosen type and the page request, under the names the filter tap (FilterClickDispatcher) uses. */
    val mFilter get() = filter
    val mFilterAdapter get() = filterAdapter
    /**
     * Delegates to filterTypes, so writing mFilterTypes changes the types sent by the next
     * requestPage.
     */
    var mFilterTypes by ::filterTypes
    fun getSpecialPaperList() = requestPage()

    fun requestPage() {
        // The loading screen covers the list only for page 1, so load more keeps the current items
        // on screen.
        if (pageIndex == 1) {
            pageLoader?.showLoading()
        }
        val params = HashMap<String, String>().apply {
            put("subjectId", subjectId.toString())
            put("pageIndex", "$pageIndex")
            // The "types" key is sent only once filterTypes is set; while it is null the key is
            // left out.
            filterTypes?.let { put("types", it) }
        }
        viewModel.run {
            // With no repository no request is sent, so the observer is not triggered.
            repository?.let {
                requestInto(elitePageLiveData, it.service.listHistoryEliteSpecials(params))
            }
        }
    }

    override fun initData() {
        // Both the refresh and load more indicators are stopped for every result, success or
        // failure.
        viewModel.elitePageLiveData.observe(this) { result ->
            refreshLayout.finishLoadMore()
            refreshLayout.finishRefresh()
            if (result.isSuccess && result.data != null && result.data?.data != null) {
                result.data?.data?.run {
                    // The finished flag from the response turns off further load more.
                    refreshLayout.setNoMoreData(finished)
                    if (pageIndex == 1) {
                        pageLoader?.showContent()
                        // oldSize is read before clear so the removal notice covers every row that
                        // was shown.
                        val oldSize = eliteList.size
                        eliteList.clear()
                        adapter.notifyItemRangeRemoved(0, oldSize)
                    }
                    eliteList.addAll(list)
                    // The empty view is set only when the list is still empty after this page is
                    // appended.
                    if (eliteList.isEmpty()) {
                        val emptyView = layoutInflater.inflate(
                            R.layout.layout_empty_data,
                            recyclerView, false
                        ).apply {
                            findViewById<ImageView>(R.id.iv_empty_image).setImageResource(R.drawable.ic_empty_history)
                            findViewById<TextView>(R.id.tv_empty_text).setText(R.string.paper_empty_history_special)
                        }
                        adapter.setEmptyView(emptyView)
                    }
                    // Notifies just the appended rows: with 20 items after adding 10, the range
                    // starts at 10 and spans 10.
                    adapter.notifyItemRangeInserted(eliteList.size - list.size, list.size)
                }
            } else if (pageIndex == 1) {
                // A failed first page still shows the content area; a failed later page steps
                // pageIndex back, for example from 3 to 2, so the next load more retries page 3.
                pageLoader?.showContent()
            } else pageIndex--
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before the fragment is resumed; only a page that is both visible and
        // resumed hides the buttons again.
        if (isVisibleToUser && isResumed) {
            ClickStateHolder.setFloatButtonVisible(false, "history_ques_float", false)
            ClickStateHolder.setFloatButtonVisible(false, "history_paper_float", false)
        }
    }

    /** A view of this page by id, as the filters' callback reads the filter list. */
    fun findCachedViewById(id: Int): android.view.View? = findCachedView(id)

    companion object
    {
        /** The companion under the name DispatchingListener reads it by. */
        @JvmField
        val companion = this
    }
}

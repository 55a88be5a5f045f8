/*
 * Runs a paper search screen: a horizontal row of filter groups, a paged paper list with a header
 * showing the total, and a loading skeleton over the list. initView wires the views and listeners,
 * initData reads the subject id and keyword, and initListener fetches the filter groups for that
 * subject. searchPapers builds one query from keyword, pageIndex, page size 10 and every selected
 * filter option, then fills paperList, which paperAdapter reads directly. pageIndex is shared
 * state: page 1 replaces the list and hides the skeleton, and a failed request steps it back by
 * one.
 */
package com.callalio.paper.fragment

import app.ui.adapter.PaperAdapter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import api.ApiClient
import app.callback.CallbackDispatcher
import app.ui.click.ItemClickHandler2
import app.ui.click.SelectionClickListener2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.PaperBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SearchPaperResponse
import com.callalio.paper.bean.FilterBean
import app.ui.adapter.FilterAdapter
import app.homework.listeners.ChildClickDispatcher
import app.listeners.FilterMoreClickListener
import app.listeners.SearchPaperCallback
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.util8.PrefsHelper
import app.paper.api.PaperApiService
import skeleton.LoadingScreen

class SearchPaperFragment : BaseFragment {
    /**
     * Built over the same filterList instance, so filling that list changes the row, while
     * reassigning filterList would leave the adapter on the old list.
     */
    @JvmField
    val filterAdapter: FilterAdapter
    fun getFilterAdapter() = filterAdapter
    var filterList: ArrayList<FilterBean>
    var keyword: String
    val paperAdapter: PaperAdapter
    /**
     * paperAdapter reads this exact list, so searchPapers clears it for page 1 and appends for
     * later pages instead of replacing it.
     */
    var paperList: ArrayList<PaperBean> = ArrayList()
    /**
     * One-based page number sent with every search; pages hold 10 papers.
     */
    @JvmField
    var pageIndex: Int
    var pageLoader: LoadingScreen? = null
    /**
     * Extra filter groups: each selected option's id goes into the query, and whether all of them
     * sit on option id 0 sets the filter button's look.
     */
    var selectedFilterList: ArrayList<FilterBean>
    var sortOrder: Int = 0
    var sortType: Int = 0
    var subjectId: Int = 0
    @JvmField
    var subjectName: String? = null
    lateinit var tvSearchTotal: TextView
    @JvmField
    var totalCount: Int = 0
    val viewCache: LinkedHashMap<Int, View>

    /**
     * filterList and paperList must exist before the adapters wrap them; paperList is set by its
     * initializer, which runs before this body.
     */
    constructor() : super() {
        viewCache = LinkedHashMap()
        keyword = ""
        pageIndex = 1
        filterList = ArrayList()
        filterAdapter = FilterAdapter(filterList, 1)
        selectedFilterList = ArrayList()
        paperAdapter = PaperAdapter(paperList)
    }

    /**
     * The header holding the total is added before the adapter is attached to the list, and the
     * skeleton built over that adapter stays up until finishLoading runs for page 1.
     */
    override fun initView() {
        (findViewById(2131297800) as RecyclerView).layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        filterAdapter.setOnItemClickListener(SelectionClickListener2(this, 7))
        (findViewById(2131297800) as RecyclerView).adapter = filterAdapter
        (findViewById(2131297734) as SmartRefreshLayout).setOnLoadMoreListener(CallbackDispatcher(this, 20))
        (findViewById(2131297816) as RecyclerView).layoutManager = LinearLayoutManager(context)
        paperAdapter.setOnItemClickListener(ItemClickHandler2(this, 8))
        paperAdapter.setOnItemChildClickListener(ChildClickDispatcher(this, 6))
        val header: View = layoutInflater.inflate(2131493511, findViewById(2131297816) as RecyclerView, false)
        tvSearchTotal = header.findViewById(2131298868)
        (header.findViewById<View>(2131298869) as TextView).text = getString(2131821232)
        paperAdapter.addHeaderView(header)
        (findViewById(2131297816) as RecyclerView).adapter = paperAdapter
        val builder = LoadingScreen.Builder(findViewById(2131297816) as RecyclerView)
        builder.adapter = paperAdapter
        builder.itemLayoutId = 2131493058
        builder.prepare()
        builder.shimmer = false
        pageLoader = builder.show()
        (findViewById(2131298748) as TextView).setOnClickListener(FilterMoreClickListener(this, 1))
    }

    override fun initListener() {
        // subjectId must already be set by initData for this request; SearchPaperCallback handles
        // the reply.
        ApiClient.create(PaperApiService::class.java).getFilterCombinationByType(subjectId, 5)
            .subscribe(SearchPaperCallback(this))
    }

    fun searchPapers() {
        val params = HashMap<String, Any>()
        params["pageIndex"] = pageIndex
        params["pageSize"] = 10
        params["subjectId"] = subjectId
        params["keyword"] = keyword
        filterList.forEach {
            for (item in it.items) {
                if (item.isSelected) {
                    if (item.children != null) {
                        val children = item.children
                        // Outside group id 2, a selected item with children sends its selected
                        // child's id instead; with several selected children the last one wins,
                        // and with none the continue skips the item entirely. Example: item 3 with
                        // child 7 selected sends 7; in group 2 it would send 3.
                        if (children.isNotEmpty() && it.id != 2) {
                            for (child in item.children) {
                                if (child.isSelected) {
                                    params[it.queryName] = child.id
                                }
                            }
                            continue
                        }
                    }

                    // Every group writes under its own queryName, so a later selected item in the
                    // same group overwrites an earlier one.
                    params[it.queryName] = item.id
                }
            }
        }

        // ids of the extra filters whose default option (id 0) is selected
        val defaultFilterIds: ArrayList<Int> = ArrayList()
        // Written after filterList, so a group here that shares a queryName overrides the value
        // set above.
        selectedFilterList.forEach {
            for (item in it.items) {
                if (item.isSelected) {
                    params[it.queryName] = item.id
                    if (item.id == 0) {
                        defaultFilterIds.add(it.id)
                    }
                }
            }
        }

        // the filter button looks inactive only while every extra filter is on its default option
        if (defaultFilterIds.size == selectedFilterList?.size) {
            // Resources and views are only reachable while the fragment is attached, hence the
            // guard on both branches.
            if (this.isAdded) {
                (findViewById(2131298748) as TextView).setTextColor(resources.getColor(2131099818))
                (findViewById(2131298748) as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(2131231884), null)
            }
        } else if (this.isAdded) {
            (findViewById(2131298748) as TextView).setTextColor(resources.getColor(2131099786))
            (findViewById(2131298748) as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(2131231887), null)
        }

        ApiClient.create(PaperApiService::class.java).searchPapers(params).subscribe(object : BaseApiCallback() {
            // Error path: stops the load-more spinner and the loading dialog, then shows the
            // message in a popup.
            override fun showToast(message: String?) {
                if (!this@SearchPaperFragment.isAdded) {
                    return
                }
                finishLoading(this@SearchPaperFragment)
                // Rolls back the page so the next request asks for it again, e.g. a failed page 3
                // leaves pageIndex at 2; page 1 stays 1.
                if (pageIndex > 1) pageIndex--
                LoadingDialogs.dismiss()
                this@SearchPaperFragment.createPopupOperating(message)
            }

            override fun onSuccess(data: Any?) {
                @Suppress("UNCHECKED_CAST")
                val searchPaperResponse = data as RetrofitBaseBean<SearchPaperResponse>
                if (this@SearchPaperFragment.isAdded) {
                    finishLoading(this@SearchPaperFragment)
                    // A missing body or list leaves paperList untouched and only shows a popup
                    // message.
                    if (searchPaperResponse.data != null && searchPaperResponse.data!!.list != null) {
                        if (this@SearchPaperFragment.pageIndex == 1) {
                            this@SearchPaperFragment.paperList.clear()
                        }

                        this@SearchPaperFragment.tvSearchTotal.text = searchPaperResponse.data!!.total.toString()
                        this@SearchPaperFragment.paperList.addAll(searchPaperResponse.data!!.list)
                        // An empty result, possible only on page 1 after the clear, installs the
                        // empty layout instead of calling notifyDataSetChanged.
                        if (this@SearchPaperFragment.paperList.isEmpty()) {
                            val adapter = this@SearchPaperFragment.paperAdapter
                            val emptyView: View = this@SearchPaperFragment.layoutInflater.inflate(2131493510, this@SearchPaperFragment.findViewById(2131297816) as RecyclerView, false)
                            adapter.setEmptyView(emptyView)
                        } else {
                            this@SearchPaperFragment.paperAdapter.notifyDataSetChanged()
                        }
                    } else {
                        this@SearchPaperFragment.createPopupOperating(this@SearchPaperFragment.getString(2131820689))
                    }
                }
            }
        })
    }

    override fun initData() {
        // Subject id and keyword are read here and used by initListener and searchPapers.
        subjectId = PrefsHelper.getInt2("SUBJECT_ID")
        val keyword = requireArguments().getString("KEYWORD")
        this.keyword = keyword.toString()
        PrefsHelper.getBoolean2("LOGGED_IN", false)
    }

    override fun getLayoutId(): Int = 2131493177

    /** The view with the given id, under the name the search callback's More button reads. */
    fun findCachedViewById(id: Int): View? = findCachedView(id)

    // looks views up once and keeps them in viewCache
    fun findViewById(id: Int): View? {
        val map = viewCache
        var view = map[id]
        // A miss is not stored, so a lookup made before the view exists, or for an absent id, is
        // retried on the next call.
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null) {
                map[id] = view
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed hierarchy so a recreated view is looked up afresh rather
        // than served stale.
        viewCache.clear()
    }

    companion object {
        @JvmStatic
        fun finishLoading(fragment: SearchPaperFragment) {
            (fragment.findViewById(2131297734) as SmartRefreshLayout).finishLoadMore()
            if (fragment.pageIndex == 1) {
                fragment.pageLoader?.hide()
            }
        }
    }
}

/*
 * Shows a paged, filterable list of EliteBean items for the type passed in the arguments, with a
 * horizontal row of filter chips above it. initData splits the serialized filter list into filters
 * (the chip row) and moreFilters, restores one chosen id per query name from the activity-scoped
 * ParamsViewModel (keys suffixed with the type) or from a URI argument, marks matching items
 * selected, and starts observing eliteLiveData. loadElites turns pageIndex and every selected item
 * into a request map. Refresh, load-more and resetAndLoad set pageIndex before calling it, and the
 * observer replaces the shared elites list on page 1 and appends to it otherwise.
 */
package com.callalio.paper.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.EliteBean
import com.callalio.common.bean.EliteResponseBean
import com.callalio.paper.R
import com.callalio.paper.activity.EliteSelectQuesActivity
import com.callalio.paper.bean.FilterBean
import com.callalio.util.BaseUtil
import kotlinx.android.synthetic.main.fragment_elite_detail.*
import kotlinx.android.synthetic.main.layout_operation_empty.view.*
import api.ApiClient
import app.adapter4.EliteAdapter2
import app.api.MainApi
import app.listeners.EliteDetailObserver
import app.paper.ui.FilterBindings
import app.paper.viewmodel.ParamsViewModel
import app.paper.viewmodel.PaperViewModel
import app.ui.adapter.FilterAdapter
import app.ui.click.ItemClickHandler2
import app.ui.click2.ViewClickDispatcher
import app.util.AnimationUtils
import app.util8.PrefsHelper

/**
 * Page, subject, restored choices and list data are all instance fields, so the refresh listeners,
 * the filter callbacks and the LiveData observer act on the same state.
 */
class EliteDetailFragment : BaseFragment() {

    /**
     * Null when there are no arguments; otherwise it is sent as "types" and used as the suffix of
     * the saved keys, e.g. type 3 reads "areas_3".
     */
    val type by lazy { arguments?.getInt("type") }
    /**
     * Stays 0 until initData reads SUBJECT_ID from PrefsHelper; it is sent with every request.
     */
    private var subjectId = 0
    /**
     * These strings each hold one chosen item id for the filter with the same query name and are
     * compared with item.id.toString() in initData; null or empty leaves that filter's own
     * selection alone.
     */
    private var areas: String? = null
    private var diffs: String? = null
    private var grades: String? = null
    private var orderBy: String? = null
    private var sources: String? = null
    private var years: String? = null
    private var levels: String? = null
    private var terms: String? = null
    private var secondTypeId: String? = null
    private var textbookVersions: String? = null
    /**
     * Set only when the URI argument is non-empty; its query parameters then take the place of the
     * saved choices.
     */
    private var uri: Uri? = null

    /**
     * Replaced in initData by the ParamsViewModel value when there is one; stays an empty map
     * otherwise, so every saved lookup gives null.
     */
    private var savedParams: Map<String, String> = LinkedHashMap()
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared by every fragment of that
     * activity and outlives this one.
     */
    var filterViewModel: ParamsViewModel? = null
    /** filterViewModel under the name the filter callback caches the choice in. */
    val dataCacheViewModel get() = filterViewModel

    /**
     * Backing list of eliteAdapter; only the observer in initData changes it, then notifies the
     * adapter.
     */
    private val elites = arrayListOf<EliteBean>()
    /**
     * Next page to request, counted from 1; page 1 makes the observer replace the list, higher
     * pages append to it.
     */
    @JvmField
    var pageIndex = 1
    fun getPageIndex() = pageIndex
    fun setPageIndex(value: Int) {
        pageIndex = value
    }
    private val pageSize = 15

    override fun getLayoutId2() = R.layout.fragment_elite_detail

    /**
     * Scoped to this fragment, so each page of the pager has its own eliteLiveData.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(PaperViewModel::class.java) }
    private val eliteAdapter by lazy { EliteAdapter2(elites) }

    override fun initView() {

        smartRefreshLayout.setOnRefreshListener {
            // Going back to page 1 makes the observer clear the old items before adding the new
            // ones.
            pageIndex = 1
            loadElites()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // Incremented before the request; if it fails the observer decrements it, so page 3
            // failing leaves 2 and the next load-more asks for 3 again.
            pageIndex++
            loadElites()
        }
        rvElite.adapter = eliteAdapter
        rvElite.layoutManager = LinearLayoutManager(activity)
    }

    override fun initListener() {

        // Only a logged-in user triggers the operating request; the list loads either way.
        val loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
        //判断有无登录
        if (loggedIn) {
            val getUserId: String = PrefsHelper.getString2("USER_ID_STRING")
            // The stored id is decrypted with BaseUtil before it is used as a number.
            val userId = BaseUtil.strDecrypt(getUserId)
            if (!userId.isNullOrEmpty()) {
                val itemId: Int? = userId.toInt()

                val specialParams = hashMapOf<String, Any>()
                itemId?.let { specialParams["userId"] = it }
                // The operating response is passed to EliteDetailObserver together with this
                // fragment.
                ApiClient.create(MainApi::class.java)
                    .getOperating("SPECIAL_TOPIC_LOCATION", specialParams)
                    .subscribe(EliteDetailObserver(this))
            }
        }
        loadElites()
    }

    /** The companion's resetAndLoad, as the filter listeners call it on the fragment. */
    fun resetAndLoad() = resetAndLoad(this)

    /**
     * Builds the request from pageIndex, pageSize, subjectId, type and each selected filter item;
     * results arrive through eliteLiveData, not as a return value.
     */
    fun loadElites() {

        val params: HashMap<String, Any> = hashMapOf()
        params["pageIndex"] = pageIndex
        params["pageSize"] = pageSize
        params["subjectId"] = subjectId
        //类型
        params["types"] = type.toString()
        // For a selected chip item with children only its selected children are sent; for example
        // a selected term with two children, one selected, sends just that child. A childless item
        // is sent itself.
        filters.forEach { filter ->
            filter.items.forEach { item ->
                if (item.isSelected) {
                    val children = item.children
                    if (!children.isNullOrEmpty()) {
                        children.forEach { child ->
                            if (child.isSelected) {
                                putFilterItemId(child, params, filter.queryName)
                            }
                        }
                    } else {
                        putFilterItemId(item, params, filter.queryName)
                    }
                }
            }
        }
        // More-filters are flat, so each selected item is sent directly under its filter's query
        // name.
        moreFilters.forEach { filter ->
            filter.items.forEach { item ->
                if (item.isSelected) {
                    putFilterItemId(item, params, filter.queryName)
                }
            }
        }
        viewModel.loadEliteList(params)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // The host must be EliteSelectQuesActivity with a vp_elite ViewPager, otherwise the cast
        // fails.
        val viewPager = (requireActivity() as EliteSelectQuesActivity).findViewById<ViewPager>(R.id.vp_elite)
        val position = viewPager.currentItem
        //筛选记录
        filterViewModel =
            ViewModelProvider(requireActivity()).get(
                ParamsViewModel::class.java,
            )
        // savedParams is replaced only if the LiveData already holds a value.
        filterViewModel?.params?.value?.let { savedParams = it }
        subjectId = PrefsHelper.getInt2("SUBJECT_ID")
        // The year, grade and sort filters must each have at least one item; the first item's id
        // becomes the default yearId and gradeId.
        val yearItem: FilterBean.ItemsBean = yearFilter.items[0]
        val gradeItem: FilterBean.ItemsBean = gradeFilter.items[0]
        val allSortItem: FilterBean.ItemsBean = sortFilter.items[0]
        //默认0  year
        yearId = yearItem.id.toString()
        //默认0  all
        gradeId = gradeItem.id.toString()

        // A non-empty URI argument takes precedence; otherwise the saved choices for this type are
        // read.
        val stringUri = requireArguments()["URI"] as String?
        if (!stringUri.isNullOrEmpty()) {
            // 知识点相关-穿过来的
            uri = Uri.parse(stringUri)
        } else {
            //智能
            areas = savedParams["areas_$type"]
            diffs = savedParams["diffs_$type"]
            grades = savedParams["grades_$type"]
            orderBy = savedParams["orderBy_$type"]
            sources = savedParams["sources_$type"]
            years = savedParams["years_$type"]
            levels = savedParams["levels_$type"]
            terms = savedParams["terms_$type"]
            secondTypeId = savedParams["secondTypeId_$type"]
            textbookVersions = savedParams["textbookVersions_$type"]
        }
        // A text book version argument overrides textbookVersions whichever branch ran above.
        val textBookVersionId = arguments?.getString("TEXT_BOOK_VERSION_ID")
        textBookVersionId?.let { textbookVersions = it }
        // Missing URI parameters come back as null and clear that field; levels, terms and
        // secondTypeId are never read from the URI.
        uri?.let {
            areas = it.getQueryParameter("areas")
            it.getQueryParameter("chapters")
            diffs = it.getQueryParameter("diffs")
            grades = it.getQueryParameter("grades")
            orderBy = it.getQueryParameter("orderBy")
            sources = it.getQueryParameter("sources")
            years = it.getQueryParameter("years")
        }

        // One span laid out horizontally gives a single scrolling row of filter chips.
        rvFilter.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        adapter.itemClickListener = ItemClickHandler2(this, 7)
        rvFilter.adapter = adapter
        // Filters marked isInMore go to moreFilters with their items linked back through
        // parentNode; the filter with id 10 is skipped; the rest go to filters via
        // copyFilterBean().
        filterList.forEach { f ->
            if (f.isInMore) {
                f.items.forEach { si ->
                    if (si.isSelected) {
                        // A selected more-filter item whose id is 1, 6 or 2 sets yearId, gradeId
                        // or sortId to that id.
                        when (si.id) {
                            1 -> yearId = si.id.toString()
                            6 -> gradeId = si.id.toString()
                            2 -> sortId = si.id
                        }
                    }
                    si.parentNode = f
                }
                moreFilters.add(f)
            } else if (f.id != 10) {
                val copyFilter = f.copyFilterBean()
                // For the filter with id 15 only the item whose id equals type is kept, and its
                // children become the filter's items; with no such item the filter is left out
                // entirely.
                if (f.id == 15) {
                    //知识点本地筛一次
                    val filterItemsBean =
                        copyFilter.items.firstOrNull { type == it.id }
                    if (filterItemsBean != null) {
                        copyFilter.items.clear()
                        copyFilter.items.addAll(filterItemsBean.children)
                        filters.add(copyFilter)
                    }
                } else {
                    filters.add(copyFilter)
                }
            }
        }
        // The more-filter button is shown only when at least one filter went to moreFilters.
        if (moreFilters.isEmpty()) tvSearchFilter.visibility =
            View.GONE else tvSearchFilter.visibility = View.VISIBLE

        //如果有跳转过来请求，这里先默认选中内容
        moreFilters.forEach {
            if (it.queryName == "areas") {
                //地区
                if (!areas.isNullOrEmpty()) {
                    it.items.forEach { i ->
                        i.isSelected = i.id.toString() == areas
                    }
                }
            }
            if (it.queryName == "grades") {
                //年级
                if (!grades.isNullOrEmpty()) {
                    it.items.forEach { i ->
                        i.isSelected = i.id.toString() == grades
                    }
                }
            }
            if (it.queryName == "years") {
                //年份
                if (!years.isNullOrEmpty()) {
                    it.items.forEach { i ->
                        i.isSelected = i.id.toString() == years
                    }
                }
            }
            if (it.queryName == "diffs") {
                //难度
                if (!diffs.isNullOrEmpty()) {
                    it.items.forEach { i ->
                        i.isSelected = i.id.toString() == diffs
                    }
                }
            }
            if (it.queryName == "sources") {
                //试卷类型
                if (!sources.isNullOrEmpty()) {
                    it.items.forEach { i ->
                        i.isSelected = i.id.toString() == sources
                    }
                }
            }
            if (it.queryName == "orderBy") {
                //排序
                if (!orderBy.isNullOrEmpty()) {
                    it.items.forEach { i ->
                        i.isSelected = i.id.toString() == orderBy
                    }
                }
            }
            if (it.queryName == "levels") {
                //学段
                if (!levels.isNullOrEmpty()) {
                    it.items.forEach { i ->
                        i.isSelected = i.id.toString() == levels
                    }
                }
            }
        }

        //智能组卷 册的更多赛选显示
        if (!terms.isNullOrEmpty()) {
            filters.forEachIndexed { index, filterBean ->
                if ("terms" == filterBean.queryName) {
                    val items = filters[index]
                    items.items.forEach { item ->
                        if (item.id.toString() == terms) {
                            FilterBindings.applyItemToFilter(item, items, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                }
            }
        }
        //智能组卷 教材版本的更多赛选显示
        if (!textbookVersions.isNullOrEmpty()) {
            filters.forEachIndexed { index, filterBean ->
                if ("textbookVersions" == filterBean.queryName) {
                    val items = filters[index]
                    items.items.forEach { item ->
                        if (item.id.toString() == textbookVersions) {
                            FilterBindings.applyItemToFilter(item, items, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                }
            }
        }

        //地区
        if (!areas.isNullOrEmpty()) {
            filters.forEachIndexed { index, filterBean ->
                if ("areas" == filterBean.queryName) {
                    val items = filters[index]
                    items.items.forEach { item ->
                        if (item.id.toString() == areas) {
                            FilterBindings.applyItemToFilter(item, items, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                }
            }
        }
        //年级
        if (!grades.isNullOrEmpty()) {
            filters.forEachIndexed { index, t ->
                if ("grades" == t.queryName) {
                    val items = filters[index]
                    items.items.forEach { item ->
                        if ((item.id.toString() == grades)) {
                            FilterBindings.applyItemToFilter(item, items, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                }
            }
        }

        //年份
        if (!years.isNullOrEmpty()) {
            filters.forEachIndexed { index, t ->
                if ("years" == t.queryName) {
                    val items = filters[index]
                    items.items.forEach { item ->
                        if ((item.id.toString() == years)) {
                            FilterBindings.applyItemToFilter(item, items, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                }
            }
        }
        //难度
        if (!diffs.isNullOrEmpty()) {
            filters.forEachIndexed { index, t ->
                if ("diffs" == t.queryName) {
                    val items = filters[index]
                    items.items.forEach { item ->
                        if ((item.id.toString() == diffs)) {
                            FilterBindings.applyItemToFilter(item, items, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                }
            }
        }
        //试卷类型
        if (!sources.isNullOrEmpty()) {
            filters.forEachIndexed { index, filterBean ->
                if ("sources" == filterBean.queryName) {
                    val items = filters[index]
                    items.items.forEach { item ->
                        if ((item.id.toString() == sources)) {
                            FilterBindings.applyItemToFilter(item, items, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                }
            }
        }
        //排序
        if (!orderBy.isNullOrEmpty()) {
            filters.forEachIndexed { index, filterBean ->
                if ("orderBy" == filterBean.queryName) {
                    val items = filters[index]
                    items.items.forEach { item ->
                        if ((item.id.toString() == orderBy)) {
                            FilterBindings.applyItemToFilter(item, items, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                }
            }
        }
        //学段
        if (!levels.isNullOrEmpty()) {
            filters.forEachIndexed { index, filterBean ->
                if ("levels" == filterBean.queryName) {
                    val items = filters[index]
                    items.items.forEach { item ->
                        if ((item.id.toString() == levels)) {
                            FilterBindings.applyItemToFilter(item, items, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                }
            }
        }

        if (!secondTypeId.isNullOrEmpty()) {
            filters.forEachIndexed { index, filterBean ->
                if ("secondTypeId" == filterBean.queryName) {
                    val items = filters[index]
                    items.items.forEach { item ->
                        if ((item.id.toString() == secondTypeId)) {
                            FilterBindings.applyItemToFilter(item, items, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                }
            }
        }
        // One full refresh of the chip row after all selection changes above.
        adapter.notifyDataSetChanged()

        // The observer is bound to this fragment's lifecycle; both spinners are stopped whatever
        // the outcome.
        viewModel.eliteLiveData.observe(this, { json ->
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            if (json.isSuccess) {
                val eliteResponseBean =
                    json.data
                // The page sits two levels down, in json.data.data; if either level is null
                // nothing changes.
                if (eliteResponseBean != null && eliteResponseBean.data != null) {
                    val data: EliteResponseBean = eliteResponseBean.data
                    // 设置是否加载完成
                    smartRefreshLayout.setNoMoreData(data.finished)
                    // Page 1 replaces the list; any later page appends, so pageIndex must already
                    // be set before the request.
                    if (pageIndex == 1) {
                        elites.clear()
                    }
                    elites.addAll(data.list)
                    // The empty view is set only when nothing is left after merging, e.g. a page 1
                    // with an empty list.
                    if (elites.isEmpty()) {
                        val view = LayoutInflater.from(context).inflate(R.layout.layout_operation_empty, null, false)
                        view.tv_back.text = "暂无专辑，请尝试其他筛选条件"
                        view.iv_not_show.setImageResource(R.drawable.ic_no_network_icon)
                        eliteAdapter.setEmptyView(view)
                    }
                    eliteAdapter.notifyDataSetChanged()
                }
            } else if (pageIndex > 1) {
                pageIndex--
            }
        })
        // The more-filter button dispatches through ViewClickDispatcher with this fragment and 24.
        tvSearchFilter.setOnClickListener(ViewClickDispatcher(this@EliteDetailFragment, 24))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Creates the fragment with its arguments and holds the static reset helper.
     */
    companion object {
        /** The companion under the name the refresh callbacks read it by. */
        @JvmField
        val companion = this

        /** Loads the elites again from the first page, as the filter callback asks. */
        fun resetAndLoad(fragment: EliteDetailFragment) {
            // Setting page 1 first makes the observer replace the list rather than append.
            fragment.pageIndex = 1
            fragment.loadElites()
        }

        /**
         * Packs all arguments read later by the lazy fields and initData; the filter beans travel
         * as Serializable.
         */
        fun newInstance(
            type: Int,
            year: FilterBean,
            grade: FilterBean,
            sort: FilterBean,
            filterList: ArrayList<FilterBean>?,
            strUri: String? = null,
            textBookVersionId: String? = null,
        ): EliteDetailFragment {
            val eliteDetailFragment = EliteDetailFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putSerializable("year", year)
            args.putSerializable("grade", grade)
            args.putSerializable("sort", sort)
            args.putSerializable("filter_list", filterList)
            args.putString("URI", strUri)
            // Only put when non-null, so initData keeps the saved or URI value otherwise.
            if (textBookVersionId != null) {
                args.putString("TEXT_BOOK_VERSION_ID", textBookVersionId)
            }
            eliteDetailFragment.arguments = args
            return eliteDetailFragment
        }
    }

    /**
     * Adds one item's id to the request under queryName by delegating to
     * AnimationUtils.putFilterItemId.
     */
    private fun putFilterItemId(
        item: FilterBean.ItemsBean,
        params: HashMap<String, Any>,
        queryName: String,
    ) {
        AnimationUtils.putFilterItemId(queryName, "it.queryName", item, params, queryName)
    }

    /**
     * Read lazily on first use, which in this file happens in initData; each argument must hold a
     * FilterBean.
     */
    private val yearFilter by lazy { arguments?.getSerializable("year") as FilterBean }
    private val gradeFilter by lazy { arguments?.getSerializable("grade") as FilterBean }
    private val sortFilter by lazy { arguments?.getSerializable("sort") as FilterBean }
    val filterList by lazy { arguments?.getSerializable("filter_list") as ArrayList<FilterBean> }
    // The filter list under the name the more-filter tap (ViewClickDispatcher) reads it by.
    val moreFilterList get() = filterList
    /**
     * Empty until initData sets the defaults and any selected more-filter item overrides them.
     */
    var yearId: String = ""
    var gradeId: String = ""
    /**
     * -1 until a selected more-filter item with id 2 is found.
     */
    var sortId: Int = -1
    /**
     * Shared with the adapter below, so changes to it must be followed by a notify to show.
     */
    val filters = ArrayList<FilterBean>()
    val moreFilters = ArrayList<FilterBean>()
    @JvmField
    val adapter = FilterAdapter(filters, 1)

    /** A view of this page by id, as the album's operating observer reads its photo. */
    fun <T : android.view.View> findViewCached(id: Int): T = requireView().findViewById(id)
}

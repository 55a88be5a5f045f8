/*
 * Shows one tab of a paper list. It builds its filter rows from the filter group that the
 * activity's StateViewModel holds at this tab's index, restores the chosen ids from arguments, the
 * shared params map, stored prefs or a URI, marks the matching filter items selected, and pages
 * papers from PaperApiService ten at a time into PaperAdapter. initView and initListener read
 * filters, moreFilters, groupType and the id strings that initData fills, so they reflect those
 * choices only if initData has run first. Group 100 first loads textbook versions through a
 * callback, while other groups load papers at once. Basket, read and compilation marks live on
 * each PaperBean and also in basketIds, readIds and isCompilation, and observers on the
 * activity-scoped PaperSelectViewModel keep the two in step. Several listeners are helper classes
 * given this fragment and an integer tag, and they call back into its public members.
 */
package com.callalio.paper.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.PaperBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SearchPaperResponse
import com.callalio.paper.R
import com.callalio.paper.activity.PaperDetailActivity
import com.callalio.paper.activity.PaperSelectQuesActivity
import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.bean.PaperFilterResponse
import com.callalio.paper.bean.TextbookResponse
import com.callalio.paper.bean.TextbookVersionResponse
import com.callalio.paper.view.StageTestGuideView
import app.listener.ItemClickListener
import api.ApiClient
import app.paper.api.PaperApiService
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import extensions.getBaseActivity
import app.playback.showToast
import app.filter.FilterClickDispatcher
import app.paper.ui.FilterBindings
import app.paper.ui.StageTestGuideDismissAction
import holder.ScanCallbackSource
import itemlistener.ItemSelectListener
import app.listeners.FilterMoreClickListener
import app.listeners.FragmentClickListener
import app.listeners.PaperListTextbookVersionCallback
import androidx.appcompat.app.AppCompatActivity
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.ui.adapter.FilterAdapter
import app.ui.adapter.PaperAdapter
import prefs.PrefsUtils
import app.callback.CallbackAdapter
import app.callback.TaggedCallback
import skeleton.LoadingSkeleton
import floatstate.ClickStateHolder
import app.paper.viewmodel.PaperSelectViewModel
import app.paper.viewmodel.PaperViewModel
import app.paper.viewmodel.ParamsViewModel
import app.paper.viewmodel.StateViewModel

class PaperListFragment : BaseFragment() {

    // region Fields

    @JvmField
    var subjectId = 0
    /**
     * Id of this tab's filter group, copied in initData and 0 when there is no group. 100 and 101
     * switch on extra handling. 100 to 103 pick the suffix for params-map keys, and any other
     * value uses the plain key.
     */
    var groupType = 0
    /**
     * Sent as the chapters parameter for group 100. expandChapterTree sets it when a node's id
     * text equals chapterIds, and it stays 0 until then.
     */
    var selectedChapterId = 0
    var unusedCount = 0
    /**
     * 1-based page for loadPapers. Page 1 replaces the list and hides the skeleton on return,
     * later pages append, and refreshPapers resets it to 1.
     */
    @JvmField
    var pageIndex = 1
    var unusedIndex = 0
    @JvmField
    val unusedList = arrayListOf<TextbookResponse>()
    var areaId = 0
    var typeId = 0
    @JvmField
    var selectedId = 0
    @JvmField
    val unusedIdList = arrayListOf<TextbookVersionResponse>()
    fun getUnusedIdList() = unusedIdList
    @JvmField
    var unusedFilterList = arrayListOf<ChapterNode>()
    /**
     * Flat chapter list that expandChapterTree walks by pid to hang children under a given node.
     */
    var chapterNodes = arrayListOf<ChapterNode>()
    /**
     * Filter rows shown in rv_filter. filterAdapter is built from this list when the fields
     * initialise, before initData adds the group's filters to it.
     */
    var filters = arrayListOf<FilterBean>()
    /**
     * Filters flagged isInMore, kept out of the row and reached through tv_more_filter. initData
     * points each of their items' parentNode back at the owning filter.
     */
    var moreFilters = arrayListOf<FilterBean>()
    /**
     * Backing list of paperAdapter. The observers change marks on these objects in place and then
     * notify the adapter.
     */
    @JvmField
    var papers = arrayListOf<PaperBean>()
    /**
     * Each of these id strings holds one chosen item id for its filter as text, matched against
     * item.id.toString(). Null or empty means there is nothing to restore for that filter.
     */
    var typeIds: String? = null
    /**
     * Set only when the URI argument is non-empty, and then its query parameters overwrite the id
     * strings.
     */
    var uri: Uri? = null
    var textVersionId: String? = null
    var subTextVersionId: String? = null
    var termIds: String? = null
    var yearIds: String? = null
    var levelIds: String? = null
    var chapterIds: String? = null
    var gradeIds: String? = null
    var difficultyIds: String? = null
    var orderByIds: String? = null
    var sourceIds: String? = null
    var areaIds: String? = null
    /**
     * Skeleton over rv_paper_list. initView and refreshPapers show it, and it is hidden when page
     * 1 loads or fails.
     */
    var pageLoader: LoadingSkeleton? = null
    /**
     * -1 until initData reads TAB_INDEX, then used as the key into the activity's state values.
     */
    var tabIndex = -1
    var filterGroup: PaperFilterResponse? = null
    /**
     * Choices shared through ParamsViewModel, keyed by names such as PAPER_CHAPTER_ID or a filter
     * key passed through appendFilterSuffix. initData replaces it only when the view model holds a
     * map.
     */
    var paramMap: Map<String, String> = linkedMapOf()
    /**
     * Last value from filterViewModel.flag. Every paper gets a copy as isShowAddCompilation on
     * load, on toggle and on each flag change.
     */
    var isCompilation = false
    /**
     * When true, the next successful load shows the result total in basket_hint for two seconds,
     * and then the flag is cleared.
     */
    @JvmField
    var isSearching = false
    /**
     * Row that updatePaperBasket toggles when a basket request returns, so it must already point
     * at the paper the request was for.
     */
    @JvmField
    var selectedPosition = 0

    /** Shows the loading dialog over the host activity. */
    fun showProgress() {
        // The cast throws if the host activity is not an AppCompatActivity.
        LoadingDialogs.show(requireActivity() as AppCompatActivity, "", 0)
    }
    /**
     * Paper ids currently in the basket. The selectedIds and wrongIds observers rebuild it,
     * updatePaperBasket toggles it, and loadPapers marks new papers from it.
     */
    val basketIds = arrayListOf<Int>()
    /**
     * Ids opened in this tab. Each page load checks them so read marks survive a refresh.
     */
    val readIds = arrayListOf<Int>()

    @JvmField
    val filterAdapter = FilterAdapter(filters, 1)
    val paperAdapter = PaperAdapter(papers)

    /**
     * Assigned from the activity scope in initData, so it is null before that runs.
     */
    var sharedViewModel: ParamsViewModel? = null
    /** sharedViewModel under the name the filter callback caches the choices in. */
    val dataCacheViewModel get() = sharedViewModel
    /**
     * Activity-scoped, so sibling tabs share its total, pageIndex, pageCount, flag and selection
     * LiveData.
     */
    val filterViewModel: PaperSelectViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its result LiveData reaches only this tab.
     */
    val paperActionViewModel: PaperViewModel by lazy {
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }

    val activityFilterViewModel: StateViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(StateViewModel::class.java)
    }

    // endregion

    // region BaseFragment

    override fun getLayoutId(): Int = R.layout.fragment_paper_list

    override fun initView() {
        // Group 100 shows the guide row and sets rv_filter's topToTop to -1, which
        // ConstraintLayout treats as unset, so the filter row is no longer pinned to the parent
        // top.
        if (groupType == 100) {
            requireView().findViewById<LinearLayout>(R.id.guide_layout).visibility = View.VISIBLE
            val params = requireView().findViewById<RecyclerView>(R.id.rv_filter).layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = -1
            requireView().findViewById<RecyclerView>(R.id.rv_filter).layoutParams = params
        } else {
            requireView().findViewById<LinearLayout>(R.id.guide_layout).visibility = View.GONE
        }

        // The click listener is attached whatever the group, even while the row is hidden.
        requireView().findViewById<LinearLayout>(R.id.guide_layout)
            .setOnClickListener(FragmentClickListener(this, 3))

        // A one-row staggered grid laid out horizontally, so the filter chips scroll sideways.
        requireView().findViewById<RecyclerView>(R.id.rv_filter).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        filterAdapter.setOnItemClickListener(FilterClickDispatcher(this, 8))
        requireView().findViewById<RecyclerView>(R.id.rv_filter).adapter = filterAdapter

        // Hides the more-filter entry when no filter is isInMore. Otherwise, each more filter
        // whose restored string is non-empty marks exactly the item whose id text equals it. For
        // example, gradeIds "7" selects the item with id 7 and clears the rest, and a filter whose
        // string is null keeps its current marks.
        if (moreFilters.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_more_filter).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_more_filter).visibility = View.VISIBLE
            for (filter in moreFilters) {
                if (filter.queryName == "areas" && !areaIds.isNullOrEmpty()) {
                    for (item in filter.items) {
                        item.isSelected = item.id.toString() == areaIds
                    }
                }
                if (filter.queryName == "grades" && !gradeIds.isNullOrEmpty()) {
                    for (item in filter.items) {
                        item.isSelected = item.id.toString() == gradeIds
                    }
                }
                if (filter.queryName == "years" && !yearIds.isNullOrEmpty()) {
                    for (item in filter.items) {
                        item.isSelected = item.id.toString() == yearIds
                    }
                }
                if (filter.queryName == "types" && !typeIds.isNullOrEmpty()) {
                    for (item in filter.items) {
                        item.isSelected = item.id.toString() == typeIds
                    }
                }
                if (filter.queryName == "diffs" && !difficultyIds.isNullOrEmpty()) {
                    for (item in filter.items) {
                        item.isSelected = item.id.toString() == difficultyIds
                    }
                }
                if (filter.queryName == "levels" && !levelIds.isNullOrEmpty()) {
                    for (item in filter.items) {
                        item.isSelected = item.id.toString() == levelIds
                    }
                }
                if (filter.queryName == "sources" && !sourceIds.isNullOrEmpty()) {
                    for (item in filter.items) {
                        item.isSelected = item.id.toString() == sourceIds
                    }
                }
                if (filter.queryName == "orderBy" && !orderByIds.isNullOrEmpty()) {
                    for (item in filter.items) {
                        item.isSelected = item.id.toString() == orderByIds
                    }
                }
                if (filter.queryName == "terms" && !termIds.isNullOrEmpty()) {
                    for (item in filter.items) {
                        item.isSelected = item.id.toString() == termIds
                    }
                }
            }
        }

        // Area items may have children. The first child whose id matches areaIds puts its
        // placeholder in as the filter's name, marks both child and parent, and stops the whole
        // scan through loop@. Items without children go through FilterBindings.applyItemToFilter
        // when their id matches, and are cleared otherwise.
        if (!areaIds.isNullOrEmpty()) {
            filters.forEachIndexed { index, filter ->
                if ("areas" == filter.queryName) {
                    val f = filters[index]
                    loop@ for (item in f.items) {
                        if (!item.children.isNullOrEmpty()) {
                            for (child in item.children) {
                                if (child.id.toString() == areaIds) {
                                    f.name = child.placeholder
                                    child.isSelected = true
                                    item.isSelected = true
                                    break@loop
                                }
                                // Runs only for a non-matching child, clearing it and its parent
                                // item. A later match within the same item selects the parent
                                // again before the break.
                                item.isSelected = false
                                child.isSelected = false
                            }
                        } else {
                            if (item.id.toString() == areaIds) {
                                FilterBindings.applyItemToFilter(item, f, true)
                            } else {
                                item.isSelected = false
                            }
                        }
                    }
                    // Redraws only the row of the filter that was restored.
                    filterAdapter.notifyItemChanged(index)
                }
            }
        }

        // The same restore for flat filters. The matching item is applied to its filter through
        // FilterBindings.applyItemToFilter, every other item is cleared, and only that row is
        // redrawn. The terms filter is restored only in the more-filter pass above.
        if (!gradeIds.isNullOrEmpty()) {
            filters.forEachIndexed { index, filter ->
                if ("grades" == filter.queryName) {
                    val f = filters[index]
                    for (item in f.items) {
                        if (item.id.toString() == gradeIds) {
                            FilterBindings.applyItemToFilter(item, f, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                    filterAdapter.notifyItemChanged(index)
                }
            }
        }

        if (!yearIds.isNullOrEmpty()) {
            filters.forEachIndexed { index, filter ->
                if ("years" == filter.queryName) {
                    val f = filters[index]
                    for (item in f.items) {
                        if (item.id.toString() == yearIds) {
                            FilterBindings.applyItemToFilter(item, f, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                    filterAdapter.notifyItemChanged(index)
                }
            }
        }

        if (!typeIds.isNullOrEmpty()) {
            filters.forEachIndexed { index, filter ->
                if ("types" == filter.queryName) {
                    val f = filters[index]
                    for (item in f.items) {
                        if (item.id.toString() == typeIds) {
                            FilterBindings.applyItemToFilter(item, f, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                    filterAdapter.notifyItemChanged(index)
                }
            }
        }

        if (!difficultyIds.isNullOrEmpty()) {
            filters.forEachIndexed { index, filter ->
                if ("diffs" == filter.queryName) {
                    val f = filters[index]
                    for (item in f.items) {
                        if (item.id.toString() == difficultyIds) {
                            FilterBindings.applyItemToFilter(item, f, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                    filterAdapter.notifyItemChanged(index)
                }
            }
        }

        if (!sourceIds.isNullOrEmpty()) {
            filters.forEachIndexed { index, filter ->
                if ("sources" == filter.queryName) {
                    val f = filters[index]
                    for (item in f.items) {
                        if (item.id.toString() == sourceIds) {
                            FilterBindings.applyItemToFilter(item, f, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                    filterAdapter.notifyItemChanged(index)
                }
            }
        }

        if (!orderByIds.isNullOrEmpty()) {
            filters.forEachIndexed { index, filter ->
                if ("orderBy" == filter.queryName) {
                    val f = filters[index]
                    for (item in f.items) {
                        if (item.id.toString() == orderByIds) {
                            FilterBindings.applyItemToFilter(item, f, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                    filterAdapter.notifyItemChanged(index)
                }
            }
        }

        if (!levelIds.isNullOrEmpty()) {
            filters.forEachIndexed { index, filter ->
                if ("levels" == filter.queryName) {
                    val f = filters[index]
                    for (item in f.items) {
                        if (item.id.toString() == levelIds) {
                            FilterBindings.applyItemToFilter(item, f, true)
                        } else {
                            item.isSelected = false
                        }
                    }
                    filterAdapter.notifyItemChanged(index)
                }
            }
        }

        // Load-more and refresh go through tagged callbacks, 18 and 13, which are given this
        // fragment.
        requireView().findViewById<TextView>(R.id.tv_more_filter).setOnClickListener(FilterMoreClickListener(this, 0))
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnLoadMoreListener(TaggedCallback(this, 18))
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener(CallbackAdapter(this, 13))
        requireView().findViewById<RecyclerView>(R.id.rv_paper_list).layoutManager = LinearLayoutManager(context)

        // The position check skips stale positions. The first open of a paper adds it to readIds,
        // marks it read and posts its id to filterViewModel.total. The row is then redrawn and the
        // detail screen opened whether or not it was read before.
        paperAdapter.setOnItemClickListener(object : ItemSelectListener {
            override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
                if (position < papers.size) {
                    val paper = papers[position]
                    if (!readIds.contains(paper.id)) {
                        readIds.add(paper.id)
                        paper.isHaveRead = true
                        filterViewModel.total.setValue(paper.id)
                    }
                    paperAdapter.notifyItemChanged(position)
                    activity?.let { PaperDetailActivity.start(it, paper.id, null) }
                }
            }
        })

        // Row child clicks go to ItemClickListener with tag 4 and this fragment.
        paperAdapter.setOnItemChildClickListener(ItemClickListener(this, 4))
        requireView().findViewById<RecyclerView>(R.id.rv_paper_list).adapter = paperAdapter

        // The skeleton uses layout_empty rows with shimmer off, and show() returns the handle kept
        // in pageLoader for later show and hide calls.
        val skeletonBuilder = LoadingSkeleton.Builder(requireView().findViewById<RecyclerView>(R.id.rv_paper_list))
        skeletonBuilder.adapter = paperAdapter
        skeletonBuilder.itemLayoutRes = R.layout.layout_empty
        skeletonBuilder.prepare()
        skeletonBuilder.shimmer = false
        pageLoader = skeletonBuilder.show()
    }

    /**
     * For group 100 this fetches the textbook versions for subjectId and hands the result to
     * PaperListTextbookVersionCallback, so papers are not loaded here for that group.
     */
    override fun initListener() {
        if (groupType == 100) {
            val service = ApiClient.instance.create(PaperApiService::class.java)
            service.getTextbookVersionsBySubjectId(subjectId)
                .enqueue(PaperListTextbookVersionCallback(this))
        } else {
            loadPapers()
        }
    }

    override fun initData() {
        // The activity scope lets the params map chosen elsewhere in the same activity reach this
        // tab.
        sharedViewModel = ViewModelProvider(requireActivity())[ParamsViewModel::class.java]
        val paramMap = sharedViewModel?.params?.value
        if (paramMap != null) {
            this.paramMap = paramMap
        }

        // A missing SUBJECT_ID gives 0, and a missing TAB_INDEX gives -1.
        subjectId = arguments?.getInt("SUBJECT_ID") ?: 0
        tabIndex = arguments?.getInt("TAB_INDEX", -1) ?: -1
        // The nullable cast lets a missing entry leave filterGroup null, and then groupType stays
        // 0 and both filter lists stay empty.
        filterGroup = activityFilterViewModel.stateAlias.value[tabIndex] as PaperFilterResponse?
        if (filterGroup != null) {
            groupType = filterGroup!!.id
            if (filterGroup!!.filters != null) {
                for (filter in filterGroup!!.filters!!) {
                    // Splits the group's filters: isInMore ones go to moreFilters with their items
                    // linked to them, and the rest go to the visible row.
                    if (filter.isInMore) {
                        for (item in filter.items) {
                            item.parentNode = filter
                        }
                        moreFilters.add(filter)
                    } else {
                        filters.add(filter)
                    }
                }
            }
        }

        // For group 100 each id comes from the params map when non-empty, otherwise from the
        // matching argument. Group 101 takes its level from the LEVEL_ID argument. The steps below
        // can still replace these values from the params map or URI.
        if (groupType == 100) {
            val versionId = this.paramMap["PAPER_TEXTBOOK_VERSION_ID"]
            val textBookId = this.paramMap["PAPER_TEXTBOOK_ID"]
            val chapterId = this.paramMap["PAPER_CHAPTER_ID"]
            textVersionId = if (versionId.isNullOrEmpty()) requireArguments().getString("TEXT_BOOK_VERSION_ID") else versionId
            subTextVersionId = if (textBookId.isNullOrEmpty()) requireArguments().getString("TEXT_BOOK_ID") else textBookId
            chapterIds = if (chapterId.isNullOrEmpty()) requireArguments().getString("CHAPTER_ID") else chapterId
        } else if (groupType == 101) {
            levelIds = requireArguments().getString("LEVEL_ID")
        }

        // For a logged-in user, the saved AREA_ID pref fills areaIds only if nothing has set it
        // yet.
        if (PrefsUtils.getBoolean("LOGGED_IN", false)) {
            val savedAreaId = PrefsUtils.getString("AREA_ID")
            areaIds = areaIds ?: savedAreaId
        }

        // A non-empty URI argument wins, and its parameters are read below. Without one, each id
        // comes from paramMap under its key plus appendFilterSuffix, and areaIds keeps its earlier
        // value only when the map has no area. For example, groupType 101 reads "grades_id_"
        // followed by stageName(2).
        val uriStr = requireArguments()["URI"] as String?
        when {
            !uriStr.isNullOrEmpty() -> {
                uri = Uri.parse(uriStr)
            }
            else -> {
                val paperAreaId = this.paramMap[appendFilterSuffix("areas_id")]
                areaIds = if (paperAreaId.isNullOrEmpty()) areaIds else paperAreaId
                difficultyIds = this.paramMap[appendFilterSuffix("diffs_id")]
                gradeIds = this.paramMap[appendFilterSuffix("grades_id")]
                orderByIds = this.paramMap[appendFilterSuffix("orderBy_id")]
                sourceIds = this.paramMap[appendFilterSuffix("sources_id")]
                typeIds = this.paramMap[appendFilterSuffix("types_id")]
                yearIds = this.paramMap[appendFilterSuffix("years_id")]
                levelIds = this.paramMap[appendFilterSuffix("levels_id")]
                termIds = this.paramMap[appendFilterSuffix("terms_id")]
                // areaId is the numeric form of areaIds, which loadPapers uses to choose which
                // selected area child to send. An empty string gives 0, and non-numeric text makes
                // toInt throw.
                if (areaIds != null) {
                    areaId = if (areaIds!!.isNotEmpty()) areaIds!!.toInt() else 0
                }
            }
        }

        // getQueryParameter returns null for an absent parameter, so the URI clears any id it does
        // not carry, including ones set from arguments or prefs above.
        if (uri != null) {
            areaIds = uri!!.getQueryParameter("areas")
            chapterIds = uri!!.getQueryParameter("chapters")
            difficultyIds = uri!!.getQueryParameter("diffs")
            gradeIds = uri!!.getQueryParameter("grades")
            orderByIds = uri!!.getQueryParameter("orderBy")
            sourceIds = uri!!.getQueryParameter("sources")
            typeIds = uri!!.getQueryParameter("types")
            yearIds = uri!!.getQueryParameter("years")
            termIds = uri!!.getQueryParameter("terms")
            levelIds = uri!!.getQueryParameter("levels")
            subTextVersionId = uri!!.getQueryParameter("sub_text_version")
            textVersionId = uri!!.getQueryParameter("text_version")
        }

        // Copies the flag onto every loaded paper and redraws all rows. The cast expects the
        // LiveData to carry a Boolean.
        filterViewModel.flag.observe(this, Observer<Any?> { isEnabled ->
            this@PaperListFragment.isCompilation = isEnabled as Boolean
            for (paper in papers) {
                paper.isShowAddCompilation = isEnabled
            }
            paperAdapter.notifyDataSetChanged()
        })

        // A null or empty list empties the basket and unmarks every paper. Otherwise each loaded
        // paper is marked by membership and basketIds gains or loses its id, while ids of papers
        // not loaded stay as they were.
        filterViewModel.selectedIds.observe(this, Observer<Any?> { ids ->
            val idList = ids as List<Int>?
            if (idList.isNullOrEmpty()) {
                basketIds.clear()
                for (paper in papers) {
                    paper.isPaperBasket = false
                }
            } else {
                for (paper in papers) {
                    val isInBasket = idList.contains(paper.id)
                    paper.isPaperBasket = isInBasket
                    if (isInBasket) {
                        if (!basketIds.contains(paper.id)) {
                            basketIds.add(paper.id)
                        }
                    } else {
                        // Integer.valueOf makes remove drop the element equal to the id, not the
                        // element at that index.
                        basketIds.remove(Integer.valueOf(paper.id))
                    }
                }
            }
            paperAdapter.notifyDataSetChanged()
        })

        // wrongIds replaces the whole basket set, and each loaded paper is marked by whether its
        // id is in that list.
        filterViewModel.wrongIds.observe(this, Observer<Any?> { ids ->
            val wrongIds = ids as List<Int>
            if (basketIds.isNotEmpty()) {
                basketIds.clear()
            }
            basketIds.addAll(wrongIds)
            for (paper in papers) {
                paper.isPaperBasket = wrongIds.contains(paper.id)
            }
            paperAdapter.notifyDataSetChanged()
        })

        // Dismisses the loading dialog first. A successful message containing the fixed text on
        // the check below shows a success toast and toggles the row through updatePaperBasket(0).
        // Any other message is shown as a hint, and a failure shows the server message or the
        // generic data error.
        paperActionViewModel.stringResultLiveData.observe(this, Observer<Any?> { response ->
            val apiResponse = response as RetrofitBaseBean<*>
            LoadingDialogs.dismissLoading()
            if (apiResponse.isSuccess) {
                val msg = apiResponse.getData() as String?
                if (msg != null) {
                    if (msg.contains("成功")) {
                        showSuccessToast(msg)
                        updatePaperBasket(0)
                    } else {
                        showHintToast(msg)
                    }
                }
            } else {
                showToast(apiResponse.msg ?: getString(R.string.common_data_error))
            }
        })

        // Marks a paper read when another screen reports its id. The condition skips ids that are
        // not loaded or already recorded, so the row is redrawn only once.
        filterViewModel.readPaperId.observe(this, Observer<Any?> { paperId ->
            val targetId = paperId as Int?
            val targetPaper = papers.firstOrNull { it.id == targetId }
            if (targetPaper != null && !readIds.contains(targetId)) {
                val position = papers.indexOf(targetPaper)
                readIds.add(targetId!!)
                targetPaper.isHaveRead = true
                paperAdapter.notifyItemChanged(position)
            }
        })

        // Same handling as the string result, but with no success toast, and it reports through
        // pageCount (type 1).
        paperActionViewModel.versionStringLiveData.observe(this, Observer<Any?> { response ->
            val apiResponse = response as RetrofitBaseBean<*>
            LoadingDialogs.dismissLoading()
            if (apiResponse.isSuccess) {
                val msg = apiResponse.getData() as String?
                if (msg != null) {
                    if (msg.contains("成功")) {
                        updatePaperBasket(1)
                    } else {
                        showHintToast(msg)
                    }
                }
            } else {
                showToast(apiResponse.msg ?: getString(R.string.common_data_error))
            }
        })
    }

    /**
     * Acts only when this tab becomes visible while resumed. Group 101 with the
     * SHOW_QUES_AREA_GUIDE_VIEW pref still true (default true) highlights the more-filter entry,
     * marks the host's guide unfinished, hides its floating button and overlays
     * StageTestGuideView. Every other case marks the guide finished. The host must be a
     * PaperSelectQuesActivity, or the casts throw.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            if (filterGroup != null && filterGroup!!.id == 101) {
                // The guide is shown over the activity content until the stored flag turns it off
                if (PrefsUtils.getBoolean("SHOW_QUES_AREA_GUIDE_VIEW", true)) {
                    requireView().findViewById<TextView>(R.id.tv_more_filter)
                        .setTextColor(resources.getColor(R.color.guide_highlight))
                    requireView().findViewById<TextView>(R.id.tv_more_filter).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, resources.getDrawable(R.drawable.ic_filter_guide), null
                    )
                    val selectActivity = context as PaperSelectQuesActivity
                    selectActivity.isGuideFinished = false
                    ClickStateHolder.setFloatButtonVisible(false, selectActivity.getPageTag(), false)
                    val contentView = getBaseActivity(selectActivity)?.findViewById<ViewGroup>(android.R.id.content)
                    val guideView = StageTestGuideView(selectActivity, null)
                    if (contentView != null) {
                        // The dismiss action gets the container, the overlay and the activity. If
                        // the activity has no content view, the overlay is never added and
                        // isGuideFinished stays false.
                        guideView.showGuide(StageTestGuideDismissAction(contentView, guideView, selectActivity))
                        contentView.addView(guideView)
                    }
                } else {
                    (context as PaperSelectQuesActivity).isGuideFinished = true
                }
            } else {
                (context as PaperSelectQuesActivity).isGuideFinished = true
            }
        }
    }

    // endregion

    // region Helpers

    fun updatePaperBasket(type: Int) {
        // Toggles the paper at selectedPosition after a basket request succeeds. Type 0 posts its
        // id to filterViewModel.pageIndex and any other type to pageCount, and basketIds flips
        // membership to match. A selectedPosition at or past the list size does nothing.
        if (papers.size > selectedPosition) {
            val paper = papers[selectedPosition]
            paper.isPaperBasket = !paper.isPaperBasket
            paper.isShowAddCompilation = isCompilation
            paperAdapter.notifyItemChanged(selectedPosition)
            if (type == 0) {
                filterViewModel.pageIndex.setValue(paper.id)
            } else {
                filterViewModel.pageCount.setValue(paper.id)
            }
            if (basketIds.contains(paper.id)) {
                basketIds.remove(Integer.valueOf(paper.id))
            } else {
                basketIds.add(paper.id)
            }
        }
    }

    /**
     * Back to page 1 with the skeleton showing, so the success path clears papers before adding
     * the first page.
     */
    fun refreshPapers() {
        pageIndex = 1
        pageLoader?.show()
        loadPapers()
    }

    /**
     * Recursively attaches to chapterNode every node in chapterNodes whose pid equals its id, one
     * level deeper and collapsed. For example, a root at level 0 with id 5 gets the nodes with pid
     * 5 at level 1, and their children at level 2. A node whose id text equals chapterIds becomes
     * selectedChapterId, puts its name in tv_guide and is checked.
     */
    fun expandChapterTree(chapterNode: ChapterNode) {
        for (node in chapterNodes) {
            if (node.pid == chapterNode.id) {
                node.level = chapterNode.level + 1
                node.parentNode = chapterNode
                node.isExpanded = false
                if (node.id.toString() == chapterIds) {
                    selectedChapterId = node.id
                    requireView().findViewById<TextView>(R.id.tv_guide).text = node.name
                    node.isClickChecked = true
                    node.isChecked = true
                }
                chapterNode.children.add(node)
                expandChapterTree(node)
            }
        }
    }

    /**
     * Builds the query map with the page, a page size of 10, chapters for group 100, the group's
     * own queryName mapped to its id, and one entry per selected filter. It then updates the
     * more-filter indicator and requests the page.
     */
    fun loadPapers() {
        val params = hashMapOf<String, Any>()
        params["pageIndex"] = pageIndex
        params["pageSize"] = 10

        if (groupType == 100) {
            params["chapters"] = selectedChapterId
        }

        // A selected child is sent under its filter's queryName, but for areas only the child
        // whose id equals areaId is sent. Items of the others filter go under their own
        // selectName, and plain items go under queryName. If several items of one filter are
        // selected, the last in order wins because each put replaces the key.
        if (filterGroup != null) {
            params[filterGroup!!.queryName] = filterGroup!!.id
            if (filterGroup!!.filters != null) {
                for (filter in filterGroup!!.filters!!) {
                    for (item in filter.items) {
                        if (!item.children.isNullOrEmpty()) {
                            for (child in item.children) {
                                if (child.isSelected) {
                                    if (filter.queryName == "areas") {
                                        if (child.id == areaId) {
                                            params[filter.queryName] = child.id
                                        }
                                    } else {
                                        params[filter.queryName] = child.id
                                    }
                                }
                            }
                        } else if (filter.queryName == "others") {
                            if (item.isSelected) {
                                params[item.selectName] = item.id
                            }
                        } else {
                            if (item.isSelected) {
                                params[filter.queryName] = item.id
                            }
                        }
                    }
                }
            }
        }

        val moreFilterIds = arrayListOf<Int>()
        val zeroFilterIds = arrayListOf<Int>()
        val selectedMoreIds = arrayListOf<Int>()

        // For each more filter, zeroFilterIds gets the filter's id once per id-0 item, and
        // moreFilterIds once per selected id-0 item. selectedMoreIds gets every selected id, and
        // the selection is also sent under the filter's queryName.
        for (filter in moreFilters) {
            for (item in filter.items) {
                if (item.id == 0) {
                    zeroFilterIds.add(filter.id)
                }
                if (item.isSelected) {
                    selectedMoreIds.add(item.id)
                    params[filter.queryName] = item.id
                    if (item.id == 0) {
                        moreFilterIds.add(filter.id)
                    }
                }
            }
        }

        // Equal id-0 counts with one selection per more filter reset the entry to grey. Equal
        // counts with fewer selections turn it to the theme colour with an up arrow, and unequal
        // counts reset it. For example, two more filters each holding an id-0 item, with only one
        // id 0 selected, give 1 against 2, so the entry resets. An empty moreFilters gives 0
        // against 0 and 0 selections, so it also resets.
        if (moreFilterIds.size == zeroFilterIds.size) {
            if (selectedMoreIds.size == moreFilters.size) {
                resetFilterIndicator()
            } else {
                context?.let { ctx ->
                    requireView().findViewById<TextView>(R.id.tv_more_filter)
                        .setTextColor(ContextCompat.getColor(ctx, R.color.theme_color))
                    requireView().findViewById<TextView>(R.id.tv_more_filter).setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(ctx, R.drawable.ic_filter_up_24dp), null
                    )
                }
            }
        } else {
            resetFilterIndicator()
        }

        val service = ApiClient.instance.create(PaperApiService::class.java)
        service.listPapers(subjectId, params).enqueue(object : BaseApiCallback() {
            override fun onSuccess(response: Any?) {
                // Results that arrive after the fragment is detached are ignored, since every step
                // below needs requireView.
                if (isAdded) {
                    val data = response as RetrofitBaseBean<*>
                    // A search shows the response total in basket_hint, schedules the hint's
                    // removal, and clears the flag so later pages skip this step.
                    if (isSearching) {
                        val hintCount = requireView().findViewById<TextView>(R.id.tv_basket_hint)
                        hintCount.text = (data.data as SearchPaperResponse?)?.total?.toString()
                        requireView().findViewById<LinearLayout>(R.id.basket_hint).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.basket_hint)
                            .postDelayed({ view?.findViewById<LinearLayout>(R.id.basket_hint)?.visibility = View.GONE }, 2000L)
                        isSearching = false
                    }

                    requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()

                    if (pageIndex == 1) {
                        pageLoader?.hide()
                    }

                    // A null body or null list shows the data-error toast and leaves papers as
                    // they were.
                    if ((data.data as SearchPaperResponse?) != null && (data.data as SearchPaperResponse).list != null) {
                        if (pageIndex == 1) {
                            papers.clear()
                        }
                        val oldSize = papers.size
                        papers.addAll(data.data.list)

                        // An empty result sets the empty-state view. Otherwise every paper, old
                        // and new, gets its read, basket and compilation marks from this
                        // fragment's state, and then all rows are redrawn.
                        if (papers.isEmpty()) {
                            paperAdapter.setEmptyView(
                                layoutInflater.inflate(
                                    R.layout.layout_search_paper_empty,
                                    requireView().findViewById<RecyclerView>(R.id.rv_paper_list),
                                    false
                                )
                            )
                        } else {
                            for (paper in papers) {
                                if (!readIds.isNullOrEmpty() && readIds.contains(paper.id)) {
                                    paper.isHaveRead = true
                                }
                                paper.isPaperBasket = basketIds.contains(paper.id)
                                paper.isShowAddCompilation = isCompilation
                            }
                            paperAdapter.notifyDataSetChanged()
                        }
                    } else {
                        this@PaperListFragment.showToast(getString(R.string.common_data_error))
                    }
                }
            }

            override fun showToast(errorMsg: String?) {
                // Only runs while the fragment is attached. It dismisses the loading dialog,
                // finishes refresh and load-more, hides the placeholder and shows the message.
                if (!isAdded) return
                LoadingDialogs.dismissLoading()
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
                // Page 1 hides the skeleton, and later pages instead lower pageIndex by one before
                // the message is shown.
                if (pageIndex == 1) {
                    pageLoader?.hide()
                } else pageIndex--
                this@PaperListFragment.showToast(errorMsg ?: "")
            }
        })
    }

    /**
     * Sets grey text with a down arrow, and does nothing when context is null.
     */
    fun resetFilterIndicator() {
        context?.let { ctx ->
            requireView().findViewById<TextView>(R.id.tv_more_filter)
                .setTextColor(ContextCompat.getColor(ctx, R.color.gray_747982))
            requireView().findViewById<TextView>(R.id.tv_more_filter).setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(ctx, R.drawable.ic_filter_down_24dp), null
            )
        }
    }

    /**
     * The key suffix depends on the group type. Types 100 to 103 append an underscore and
     * ScanCallbackSource.stageName of 1 to 4, and any other group keeps the base unchanged. For
     * example, groupType 102 with "years_id" gives "years_id_" plus stageName(3).
     */
    fun appendFilterSuffix(base: String): String {
        return when (groupType) {
            100 -> "${base}_${ScanCallbackSource.stageName(1)}"
            101 -> "${base}_${ScanCallbackSource.stageName(2)}"
            102 -> "${base}_${ScanCallbackSource.stageName(3)}"
            103 -> "${base}_${ScanCallbackSource.stageName(4)}"
            else -> base
        }
    }

    // endregion

    companion object {
        /** refreshPapers, as the filter callback reloads from the first page. */
        fun reloadFromFirstPage(fragment: PaperListFragment) = fragment.refreshPapers()

        /**
         * SUBJECT_ID and TAB_INDEX are always stored. Each optional string is stored only when
         * non-null, so a missing value later reads back as null from getString.
         */
        fun newInstance(
            subjectId: Int,
            tabIndex: Int,
            uri: String? = null,
            versionId: String? = null,
            textBookId: String? = null,
            chapterId: String? = null,
            areaId: String? = null,
            levelId: String? = null
        ): PaperListFragment {
            val args = Bundle()
            args.putInt("SUBJECT_ID", subjectId)
            args.putInt("TAB_INDEX", tabIndex)
            if (uri != null) {
                args.putString("URI", uri)
            }
            if (versionId != null) {
                args.putString("TEXT_BOOK_VERSION_ID", versionId)
            }
            if (textBookId != null) {
                args.putString("TEXT_BOOK_ID", textBookId)
            }
            if (chapterId != null) {
                args.putString("CHAPTER_ID", chapterId)
            }
            if (areaId != null) {
                args.putString("AREA_ID", areaId)
            }
            if (levelId != null) {
                args.putString("LEVEL_ID", levelId)
            }
            val fragment = PaperListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /** [findCachedView] under the name the textbook button's click listener calls. */
    fun findViewCached(id: Int): View? = findCachedView(id)
}

/*
 * Shows one tab of the home screen as a RecyclerView whose content is chosen by pageType:
 * recommended sections by default, a column list for 4, an essay list for 5 and a politics list
 * for 6, with a selector row for pages 1 and 2. initData reads the subject and level from
 * preferences, builds homeChildAdapter and registers the LiveData observers, while initView wires
 * the list, the adapter callbacks and a skeleton placeholder. initListener starts the first
 * request. Each page loads as a chain: an observer appends wrapped entries to that page's list and
 * requests the next step, and the closing step hides the skeleton and calls setList. EventBus
 * events switch the recommend mode, reload after an area change, and ask for a scroll to an item
 * type, which waits in pendingItemType until the list has loaded.
 */
package com.callalio.main.fragment

import app.adapter2.HomeChildAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.MainApi
import app.click.ClickDispatchListener
// This page's live data hold the reply wrapped, as LifecycleBinder.bind posts it (app.callback's bind posts it bare)
import app.click.LifecycleBinder as LiveDataBinder
import app.ui.click2.ClickActionListener
import com.alibaba.android.arouter.launcher.ARouter
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.EliteBean
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean
import com.callalio.main.R
import com.callalio.main.bean.HomeChildWrapBean
import com.callalio.main.bean.HomeRecommendBean
import com.callalio.main.bean.LinkInfoBean
import app.ui.click.ChapterSelectDialog
import app.login.model.EmptyMarkerF
import app.login.model.IntValueFour
import app.login.model.IntValueThree
import app.fragment.handlers.HomeFilterCallback
import app.fragment.handlers.IndexedRunnable
import app.fragment.handlers.ItemTypeComparator
import helper.RequestBinder
import app.callback.Router
import app.viewmodel2.HomeworkViewModel
import model.HomeChildHiddenEvent
import network.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import skeleton.SkeletonScreen
import app.util8.DensityUtil
import app.util8.PrefsHelper
import app.playback.showToast
import app.viewmodel.ApiViewModel
import app.viewmodel.UserPermissionViewModel
import java.util.ArrayList
import java.util.HashMap

/** The text book versions request under the name this page calls it by. */
private fun api2.ApiService.getTextBookVersions(subjectId: String) = getTextbookVersions(subjectId)

/**
 * 首页子页面
 */
class HomeChildFragment : BaseFragment() {
    companion object {
        private const val ARG_PAGE_TYPE = "page_type"

        /**
         * Keeps pageType in the arguments bundle, so it survives fragment recreation; the lazy
         * pageType reads it back.
         */
        fun newInstance(pageType: Int): HomeChildFragment {
            return HomeChildFragment().apply {
                this.arguments = Bundle().apply {
                    putInt(ARG_PAGE_TYPE, pageType)
                }
            }
        }
    }

    // -1 until initData reads SUBJECT_ID; the subject property below delegates to this field, so
    // writes through either name change the same value.
    var subjectId: Int = -1
    // Exposed as a plain field for Java callers; -1 until initData reads STUDY_LEVEL_ID, and
    // createBannerView and the page 3 banner check read it.
    @JvmField
    var studyLevelId: Int = -1
    // Stays -1 until a successful permission reply; updateVipPaperTagEvent treats any negative
    // value as not yet loaded and asks again.
    private var userTypeId: Int = -1

    // Resolved on first use and scoped to this fragment; holds the text book version, text book
    // and chapter data for page 1.
    val textBookViewModel by lazy { ViewModelProviders.of(this).get(ApiViewModel::class.java) }
    val homeViewModel by lazy { ViewModelProviders.of(this).get(HomeworkViewModel::class.java) }
    /** findCachedView under the name the chapter pick (ChapterSelectedHandler) calls. */
    fun findCachedViewById(id: Int): View? = findCachedView(id)
    // Same class as textBookViewModel, so the provider hands back the same ApiViewModel instance;
    // eliteLiveData and searchPaperLiveData sit on that shared object.
    private val eliteViewModel by lazy { ViewModelProviders.of(this).get(ApiViewModel::class.java) }
    private val userViewModel by lazy { ViewModelProviders.of(this).get(UserPermissionViewModel::class.java) }
    // getInt gives 0 when the key is missing, and the elvis gives 0 when there are no arguments,
    // so a fragment built without newInstance acts as page 0.
    val pageType by lazy { arguments?.getInt(ARG_PAGE_TYPE) ?: 0 }
    // Assigned in initData and read in initView, so initData has to run first or the lateinit
    // access throws.
    lateinit var homeChildAdapter: HomeChildAdapter<Any>
    val textBookVersions = ArrayList<TextBookVersionBean>()
    val textBooks = ArrayList<TextBookBean>()
    val chapters = ArrayList<ChapterBean>()
    // Not filled anywhere in this class; the entry with selected set supplies AREA_ID when page 2
    // items are tapped.
    val filterItems = ArrayList<FilterItemBean>()
    // Entries for every page other than 4, 5 and 6. The recommend observer clears and refills it
    // on each reply, the college exam entry goes to its front, and elite and paper search results
    // may be appended after it.
    private val recommendItems = ArrayList<HomeChildWrapBean<HomeRecommendBean>>()
    // Page 4 entries; this class only appends to this list and never clears it.
    private val columnItems = ArrayList<HomeChildWrapBean<Any>>()
    private var studyLevelName: String? = null
    var selectedVersion: TextBookVersionBean? = null
    var selectedTextBook: TextBookBean? = null
    // The chapter passed as CHAPTER_ID on page 1 taps and to loadRecommend; null when no root
    // chapter has children.
    var selectedChapter: ChapterBean? = null
    // While bottomDialog is showing, text book and chapter replies fill this dialog's lists
    // instead of changing the page's selections.
    var dialogAdapter: ChapterSelectDialog? = null
    var bottomDialog: BottomDialog? = null
    // Page 5 entries, appended in the order the essay chain delivers them.
    private val essayItems = ArrayList<HomeChildWrapBean<Any>>()
    // Page 6 entries, filled by the three politics steps.
    private val politicsItems = ArrayList<HomeChildWrapBean<Any>>()
    // Created in initView over the RecyclerView; each observer that ends a loading chain, or a
    // failed step, hides it.
    lateinit var skeletonScreen: SkeletonScreen
    var loggedIn = false
    /** loggedIn under the name the area filter callback reads. */
    val isLogged get() = loggedIn
    /** The stored area id, as the area filter's dialog and its tap keep it. */
    var subjectName: String? = null
    // Item type waiting to be scrolled to. onEvent sets it, and the closing observers of pages 4,
    // 5 and 6 scroll to it after setList and then clear it.
    private var pendingItemType: Int? = null
    // Starts at 1 and is changed by the adapter's tab callback; it picks the onRefresh route and
    // the tag given to paper search results.
    var recommendMode: Int = 1

    /** subjectId, pageType and the banner's builders under the names the home's tab refresh calls. */
    var subject by this::subjectId
    val type get() = pageType
    fun setupBanner(image: ImageView) = adjustBannerHeight(image)
    fun bannerView() = createBannerView()

    // Lazy initializer for ipRecommendEnabled: it reads IP_RECOMMEND from preferences, defaulting
    // to true.
    object IpRecommendFlag : () -> Boolean {
        override fun invoke(): Boolean = PrefsHelper.getBoolean("IP_RECOMMEND", true)
    }

    // Read once per fragment instance; later changes to the preference are not seen until the
    // fragment is recreated.
    val ipRecommendEnabled by lazy(IpRecommendFlag)

    private val viewCache = mutableMapOf<Int, View>()

    // Looks up a view once and caches it. A missing root view or id returns null without caching,
    // so a later call tries again.
    fun findCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    // Drops the cached views so a recreated view hierarchy is never answered with views from the
    // destroyed one.
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun getLayoutId2(): Int = R.layout.fragment_home_child

    // Needs homeChildAdapter from initData. The findCached calls with !! throw if the layout lacks
    // fl_item_type.
    override fun initView() {
        (findCached(R.id.rv) as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (findCached(R.id.rv) as RecyclerView).adapter = homeChildAdapter

        // Handed to the adapter, which shows it whenever its data list is empty.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null, false)
        emptyView.findViewById<TextView>(R.id.tv_empty).text = "暂无数据"
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.ic_empty_nodata)
        homeChildAdapter.setEmptyView(emptyView)
        // The more link picks a route by pageType. find returns null when nothing is selected, so
        // that extra is then passed as null, and pages other than 1, 2 and 6 open the knowledge
        // point screen without extras.
        homeChildAdapter.onMoreClick = {
            val router = ARouter.getInstance()
            val postcard = when (pageType) {
                1 -> {
                    router.build("/paper/ChapterSelectQuesActivity")
                        .withString(
                            "TEXT_BOOK_VERSION_ID",
                            textBookVersions.find { it.selected }?.id
                        )
                        .withString("TEXT_BOOK_ID", textBooks.find { it.selected }?.id)
                        .withString("CHAPTER_ID", selectedChapter?.id)
                }
                2 -> {
                    router.build("/paper/KpointSelectQuesActivity")
                        .withString(
                            "AREA_ID",
                            filterItems.find { it.selected }?.id
                        )
                }
                6 -> router.build("/paper/PoliticsHotQuestionActivity")

                else -> router.build("/paper/KpointSelectQuesActivity")
            }
            postcard.navigation()
        }
        // Every page opens the same paper screen; only pages 1 and 2 add the selected version,
        // book and chapter, or the selected area.
        homeChildAdapter.onItemClick = {
            val postcard = ARouter.getInstance().build("/paper/PaperSelectQuesActivity")
            when (pageType) {
                1 -> {
                    postcard.withString("TEXT_BOOK_VERSION_ID", textBookVersions.find { it.selected }?.id)
                    postcard.withString("TEXT_BOOK_ID", textBooks.find { it.selected }?.id)
                    postcard.withString("CHAPTER_ID", selectedChapter?.id)
                }
                2 -> {
                    postcard.withString("AREA_ID", filterItems.find { it.selected }?.id)
                }
            }
            postcard.navigation()
        }
        // recommendMode 1 and 2 open the paper screen with the same STAGE_TEST_ID and a different
        // LEVEL_ID, mode 3 goes through Router, and any other mode does nothing.
        homeChildAdapter.onRefresh = {
            when (recommendMode) {
                1 -> {
                    ARouter.getInstance().build("/paper/PaperSelectQuesActivity")
                        .withString("STAGE_TEST_ID", "101")
                        .withString("LEVEL_ID", "42")
                        .navigation()
                }
                2 -> {
                    ARouter.getInstance().build("/paper/PaperSelectQuesActivity")
                        .withString("STAGE_TEST_ID", "101")
                        .withString("LEVEL_ID", "43")
                        .navigation()
                }
                3 -> {
                    Router.navigate("/paper/EliteSelectQuesActivity")
                }
            }
        }
        // Keeps the chosen tab and broadcasts it; updateVipPaperTagEvent subscribes to
        // IntValueFour and requests the VIP elite list when the value is 3.
        homeChildAdapter.onTabSelected = { i ->
            recommendMode = i
            EventBus.getDefault().post(IntValueFour(recommendMode))
        }
        //页面对应骨架图
        val skele = if (pageType == 5) {
            R.layout.essay_paper_skeleton_item
        } else {
            R.layout.recommend_skeleton_item
        }
        // The skeleton is drawn over the RecyclerView with the essay item layout on page 5 and the
        // recommend layout elsewhere, and stays until an observer calls hide.
        val skeletonBuilder = SkeletonScreen.Builder(findCached(R.id.rv) as RecyclerView)
        skeletonBuilder.adapter = homeChildAdapter
        skeletonBuilder.shimmer = false
        skeletonBuilder.layoutId = skele
        skeletonScreen = skeletonBuilder.show()

        // The selector row shows only on pages 1 and 2; a pageType outside 0 to 6 leaves its
        // visibility as the layout sets it.
        when (pageType) {
            0 -> {
                findCached(R.id.fl_item_type)!!.isVisible = false
            }
            1 -> {
                findCached(R.id.fl_item_type)!!.isVisible = true
            }
            2 -> {
                findCached(R.id.fl_item_type)!!.isVisible = true

            }
            3 -> {
                findCached(R.id.fl_item_type)!!.isVisible = false

                // The banner is added only for study levels 2 and 3, and only if the adapter
                // already has data at this point; otherwise no header is added here.
                if (pageType == 3 && (2 <= studyLevelId && studyLevelId < 4)) {
                    // 有数据时才添加顶部横幅
                    if (!homeChildAdapter.isDataEmpty()) {
                        val header = createBannerView()
                        homeChildAdapter.addHeaderView(header, -1, 1)
                    }
                }
            }
            4 -> {
                findCached(R.id.fl_item_type)!!.isVisible = false
            }
            5 -> {
                findCached(R.id.fl_item_type)!!.isVisible = false
            }
            6 -> {
                findCached(R.id.fl_item_type)!!.isVisible = false
            }
        }
        // Registered for every page, including the ones where the row is hidden.
        findCached(R.id.fl_item_type)!!.setOnClickListener(ClickActionListener(this, 2))
    }

    // Starts the first request for the current page; updateAreaEvent calls it again to reload,
    // using the subjectId already in memory.
    override fun initListener() {
        when (pageType) {
            0 -> homeViewModel.loadRecommend(subjectId.toString(), "0")
            1 -> {
                // Page 1 begins its chain by loading text book versions into
                // textBookVersionsLiveData; nothing is sent when the repository or its api is
                // null.
                val viewModel = textBookViewModel
                val id = subjectId.toString()
                val repository = viewModel.repository
                if (repository != null) {
                    val liveData = viewModel.textBookVersionsLiveData
                    repository.api?.getTextBookVersions(id)?.let { call ->
                        LiveDataBinder.bind(liveData, call)
                    }
                }
            }
            2 -> {
                // Page 2 fetches its filter with this subject, a fixed 14 and the IP_RECOMMEND
                // flag; HomeFilterCallback receives this fragment to handle the reply.
                ApiClient.create(MainApi::class.java)
                    .getFilterCombine(subjectId, 14, ipRecommendEnabled)
                    .enqueue(HomeFilterCallback(this))
            }
            // Every other page, 4, 5 and 6 included, loads the recommendations with mode "0".
            3 -> homeViewModel.loadRecommend(subjectId.toString(), "3")
            else -> homeViewModel.loadRecommend(subjectId.toString(), "0")
        }
    }

    // Links each chapter whose pid equals parent.id under parent, then recurses into it, so one
    // call from a root builds that root's whole subtree. Example: root id "5" at level 0 takes a
    // chapter with pid "5" as a child at level 1, and that child's own children get level 2. Every
    // linked node is set collapsed, and each recursion scans the full list.
    fun buildChapterTree(parent: ChapterBean, list: List<ChapterBean>) {
        for (chapterBean in list) {
            if (chapterBean.pid == parent.id) {
                chapterBean.level = parent.level + 1
                chapterBean.parentNode = parent
                chapterBean.expanded = false
                // children is created only on first use, so a parent that already has a list keeps
                // its existing entries.
                if (parent.children == null) {
                    parent.children = ArrayList()
                }
                parent.children!!.add(chapterBean)
                buildChapterTree(chapterBean, list)
            }
        }
    }

    // Builds the page 3 banner header; its height comes from the screen width and its tap goes to
    // ClickDispatchListener.
    fun createBannerView(): View {
        val header = ImageView(context)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        header.scaleType = ImageView.ScaleType.FIT_XY
        layoutParams.setMargins(
            0,
            header.resources.getDimensionPixelSize(R.dimen.dp_12),
            0,
            header.resources.getDimensionPixelSize(R.dimen.dp_58)
        )

        // Only study levels 2 and 3 get an image; any other level gives an empty ImageView.
        if(studyLevelId==2){
            header.setImageResource(R.mipmap.ksyt_home_banner)
        }else if(studyLevelId==3){
            header.setImageResource(R.mipmap.zx_home_banner)
        }

        // Has to come before adjustBannerHeight, which reads and changes image.layoutParams and
        // would find none without this step.
        header.layoutParams = layoutParams

        adjustBannerHeight(header)
        header.setOnClickListener(ClickDispatchListener(this, 27))

        return header
    }

    // Keeps the banner at a 1380:240 width-to-height ratio. Example: a screen 1080 px wide gives
    // 1080 × 240 / 1380 ≈ 187.8, truncated to 187 px.
    private fun adjustBannerHeight(image: ImageView) {


        val height1 = DensityUtil.getScreenSize(requireActivity()).x.toFloat() * 240 / 1380
        val layoutParams = image.layoutParams
        layoutParams.height = height1.toInt()
        image.layoutParams = layoutParams

    }

    // First page of a list with the given size; the essay chain uses 2 and the politics chain uses
    // 3.
    private fun buildPageParams(pageSize: Int): HashMap<String, Any> =
        hashMapOf<String, Any>().apply {
            put("pageIndex", 1)
            put("pageSize", pageSize)
        }

    // Requests the college exam info for page 0 into collegeExamInfoLiveData, with "APP" as the
    // second argument; nothing is sent when the repository is null.
    private fun loadCollegeExamInfo() {
        val viewModel = homeViewModel
        val repository = viewModel.repository
        if (repository != null) {
            LiveDataBinder.bind(
                viewModel.collegeExamInfoLiveData,
                repository.api.getCollegeExamInfo(subjectId, "APP")
            )
        }
    }

    // Reads login state, subject and study level before anything else uses them, then registers
    // every observer the page needs. Page 6 sends its first request from here, and pages 4 and 5
    // bind theirs here.
    override fun initData() {
        loggedIn = PrefsHelper.getBoolean("LOGGED_IN", false)
        subjectId = PrefsHelper.getIntValue("SUBJECT_ID")
        studyLevelId = PrefsHelper.getIntValue("STUDY_LEVEL_ID")
        homeChildAdapter = if (pageType != 4 && pageType != 5) {
            HomeChildAdapter(this)
        } else {
            HomeChildAdapter(this)
        }

        // Permission is fetched only when logged in; updateVipPaperTagEvent retries after a later
        // login.
        if (loggedIn) {
            userViewModel.loadPermission(subjectId)
        }

        // Success is read from the wrapped data here, while the other observers read it from the
        // outer result. A reply's id becomes the user type for this page, the adapter and the
        // USER_TYPE_ID preference.
        userViewModel.permissionLiveData.observe(this, Observer {
            if (it.data?.isSuccess == true) {
                it.data?.data?.let { response ->
                    userTypeId = response.id
                    homeChildAdapter.userType = response.id
                    PrefsHelper.putValue("USER_TYPE_ID", response.id)
                }
            }
        })

        // Page 0 only: the exam info is wrapped as type 15 and placed first, ahead of the sections
        // the recommend observer already added.
        homeViewModel.collegeExamInfoLiveData.observe(this, Observer {
            if (it.isSuccess) {
                it.data?.data?.let { response ->

                    for (monthInfoBean in response.monthInfos.orEmpty()) {
                        val linkInfoList = ArrayList<LinkInfoBean>()
                        response.linkInfos?.forEach { linkInfoBean ->
                            if (linkInfoBean.month == monthInfoBean.month) {
                                linkInfoList.add(linkInfoBean)
                            }
                        }
                        monthInfoBean.linkInfos = linkInfoList
                    }

                    val homeRecommendBean = HomeRecommendBean(
                        collegeExamInfo = response
                    )
                    val homeChildWrapBean =
                        HomeChildWrapBean(15, homeRecommendBean)
                    if (pageType == 0) {
                        if (recommendItems.isNotEmpty()) {
                            recommendItems.add(0, homeChildWrapBean)
                        } else {
                            recommendItems.add(homeChildWrapBean)
                        }
                        homeChildAdapter.setList(recommendItems)
                    }
                }
            }
        })

        // Turns each search hit into a PaperDetailResponse, copying the fields and building fresh
        // level, area, grade and type beans. The list is tagged "famous" in recommend mode 1 and
        // "paper" otherwise.
        eliteViewModel.searchPaperLiveData.observe(this, Observer {
            if (it.isSuccess && null != it.data) {
                val paperList = ArrayList<PaperDetailResponse>()
                it.data?.list?.forEach {
                    val paperDetailResponse = PaperDetailResponse()
                    // The id arrives as a different type and is stored as its string form.
                    paperDetailResponse.id = it.id.toString()

                    paperDetailResponse.readSum = it.readSum

                    paperDetailResponse.setPaperAudio(it.isPaperAudio)

                    paperDetailResponse.title = it.title

                    paperDetailResponse.setFresh(it.isFresh)

                    paperDetailResponse.level = PaperDetailResponse.LevelBean().apply {
                        id = it.level.id
                        name = it.level.name
                    }
                    paperDetailResponse.area = PaperDetailResponse.AreaBean().apply {
                        id = it.area.id
                        name = it.area.name
                    }
                    paperDetailResponse.grade = PaperDetailResponse.GradeBean().apply {
                        id = it.grade.id
                        name = it.grade.name
                    }
                    paperDetailResponse.quesCount = it.quesCount
                    paperDetailResponse.time = it.time

                    paperDetailResponse.type = PaperDetailResponse.TypeBean().apply {
                        id = it.type.id
                        name = it.type.name
                    }

                    paperList.add(paperDetailResponse)

                }
                val homeRecommendBean = HomeRecommendBean(
                    teldeTixSearch = paperList,
                    tag = if (recommendMode == 1) {
                        "famous"
                    } else {
                        "paper"
                    }
                )


                // When recommendItems already ends with a type 14 entry, the new entry goes
                // straight to the adapter at that entry's index and recommendItems is left
                // unchanged. This check reads recommendItems on every page.
                if (recommendItems.isNotEmpty() && recommendItems.last().itemType == 14) {
                    homeChildAdapter.addItem(
                        recommendItems.size - 1,
                        HomeChildWrapBean(14, homeRecommendBean)
                    )

                } else {

                    // Otherwise the entry is appended to the list of the current page, and that
                    // whole list is handed to the adapter.
                    when (pageType) {
                        4 -> {
                            columnItems.add(
                                HomeChildWrapBean(
                                    14,
                                    homeRecommendBean
                                )
                            )
                            homeChildAdapter.setList(columnItems)
                        }
                        5 -> {
                            essayItems.add(
                                HomeChildWrapBean(
                                    14,
                                    homeRecommendBean
                                )
                            )
                            homeChildAdapter.setList(essayItems)

                        }
                        6 -> {
                            politicsItems.add(
                                HomeChildWrapBean(
                                    14,
                                    homeRecommendBean
                                )
                            )
                            homeChildAdapter.setList(politicsItems)
                        }
                        else -> {
                            recommendItems.add(
                                HomeChildWrapBean(
                                    14,
                                    homeRecommendBean
                                )
                            )
                            homeChildAdapter.setList(recommendItems)
                        }
                    }
                }
            }
        })

        // Same placement as the paper search observer above, but the entries are elite items
        // tagged "elite". They are filled by the request in updateVipPaperTagEvent.
        eliteViewModel.eliteLiveData.observe(this, Observer {
            if (it.isSuccess && null != it.data) {

                val eliteList = ArrayList<EliteBean>()
                it.data?.list?.let { list ->
                    eliteList.addAll(list)
                }

                val homeRecommendBean = HomeRecommendBean(
                    eliteSearch = eliteList,
                    tag = "elite"

                )
                if (recommendItems.isNotEmpty() && recommendItems.last().itemType == 14) {
                    homeChildAdapter.addItem(
                        recommendItems.size - 1,
                        HomeChildWrapBean(14, homeRecommendBean)
                    )

                } else {
                    when (pageType) {
                        4 -> {
                            columnItems.add(
                                HomeChildWrapBean(
                                    14,
                                    homeRecommendBean
                                )
                            )
                            homeChildAdapter.setList(columnItems)
                        }
                        5 -> {
                            essayItems.add(
                                HomeChildWrapBean(
                                    14,
                                    homeRecommendBean
                                )
                            )
                            homeChildAdapter.setList(essayItems)
                        }
                        6 -> {
                            politicsItems.add(
                                HomeChildWrapBean(
                                    14,
                                    homeRecommendBean
                                )
                            )
                            homeChildAdapter.setList(politicsItems)
                        }
                        else -> {
                            recommendItems.add(
                                HomeChildWrapBean(
                                    14,
                                    homeRecommendBean
                                )
                            )
                            homeChildAdapter.setList(recommendItems)
                        }
                    }
                }
            }


        })

        // Page 4: a single request for the column list, whose result becomes typed column entries.
        if (pageType == 4) {
            homeViewModel.columnListLiveData.observe(this, Observer {
                // Hidden on every reply, failure included, since this is the only step of the
                // chain.
                skeletonScreen.hide()
                if (it.isSuccess && it.data?.data != null) {
                    // The column name decides the item type, 6, 4 or 5; a column with any other
                    // name is dropped.
                    for (columnListBean in it.data!!.data!!) {
                        when (columnListBean.name) {
                            "课后泛听" -> columnItems.add(HomeChildWrapBean(6, columnListBean))
                            "主题阅读" -> columnItems.add(HomeChildWrapBean(4, columnListBean))
                            "BBC专区" -> columnItems.add(HomeChildWrapBean(5, columnListBean))
                        }
                    }
                    // Orders the entries with ItemTypeComparator, so their order does not depend
                    // on the order the server returns.
                    if (columnItems.size > 1) {
                        columnItems.sortWith(ItemTypeComparator())
                    }
                } else {
                    // Falls back to the common data error string when the reply carries no
                    // message.
                    showToast(it.data?.msg ?: getString(R.string.common_data_error))
                }
                homeChildAdapter.setList(columnItems)
                // An onEvent request that came in before the list loaded is applied now that the
                // list is set.
                pendingItemType?.let { itemType ->
                    scrollToItemType(itemType)
                    pendingItemType = null
                }
            })
            // The observer is already registered, so the reply reaches it however fast it arrives.
            val viewModel = homeViewModel
            val id = subjectId.toString()
            val repository = viewModel.repository
            if (repository != null) {
                LiveDataBinder.bind(viewModel.columnListLiveData, repository.api.getColumnList(id))
            }
        } else if (pageType == 5) {
            // On success the skeleton stays up, because the chain goes on, and the next request
            // asks for a first page of 2 items.
            homeViewModel.firstEssayLiveData.observe(this, Observer {
                if (it.isSuccess && it.data?.data != null) {
                    val list = it.data!!.data!!.list
                    essayItems.add(HomeChildWrapBean(7, list))
                    val params = buildPageParams(2)
                    val viewModel = homeViewModel
                    val bankId = subjectId.toString()
                    viewModel.repository?.loadEssayList(bankId, 0, params, viewModel.secondEssayLiveData)
                } else {
                    skeletonScreen.hide()
                    homeChildAdapter.setList(essayItems)
                    showToast(it.data?.msg ?: getString(R.string.common_data_error))
                }
            })
            // On success the skeleton is still kept up, and the page size is again 2.
            homeViewModel.secondEssayLiveData.observe(this, Observer {
                if (it.isSuccess && it.data?.data != null) {
                    val list = it.data!!.data!!.list
                    essayItems.add(HomeChildWrapBean(8, list))
                    val params = buildPageParams(2)
                    val viewModel = homeViewModel
                    val bankId = subjectId.toString()
                    viewModel.repository?.loadEssayList(bankId, 23182, params, viewModel.thirdEssayLiveData)
                } else {
                    skeletonScreen.hide()
                    homeChildAdapter.setList(essayItems)
                    showToast(it.data?.msg ?: getString(R.string.common_data_error))
                }
            })
            // Last step of the essay chain. The skeleton is hidden and the list handed to the
            // adapter here, and that happens on failure too.
            homeViewModel.thirdEssayLiveData.observe(this, Observer {
                skeletonScreen.hide()
                if (it.isSuccess && it.data?.data != null) {
                    val list = it.data!!.data!!.list
                    essayItems.add(HomeChildWrapBean(9, list))
                } else {
                    showToast(it.data?.msg ?: getString(R.string.common_data_error))
                }
                homeChildAdapter.setList(essayItems)
                pendingItemType?.let { itemType ->
                    scrollToItemType(itemType)
                    pendingItemType = null
                }
            })
            // Starts the essay chain. If the repository is null, no request is sent and the
            // skeleton stays.
            val viewModel = homeViewModel
            val repository = viewModel.repository
            if (repository != null) {
                LiveDataBinder.bind(viewModel.essaySpecialIdLiveData, repository.api.getEssaySpecialIds())
            }
            // Essay chain: the special-id result (type 10) requests list 181847 into
            // firstEssayLiveData. The first result (type 7) requests list 0, and the second (type
            // 8) requests list 23182. Entries are appended in that order, so the page reads 10, 7,
            // 8, 9. A failed step shows a toast, hides the skeleton, shows the entries loaded so
            // far and stops the chain, so later steps never run.
            homeViewModel.essaySpecialIdLiveData.observe(this, Observer {
                if (it.isSuccess && it.data?.data != null) {
                    val list = it.data!!.data!!
                    essayItems.add(HomeChildWrapBean(10, list))
                    val params = buildPageParams(2)
                    val essayViewModel = homeViewModel
                    val bankId = subjectId.toString()
                    essayViewModel.repository?.loadEssayList(
                        bankId,
                        181847,
                        params,
                        essayViewModel.firstEssayLiveData
                    )
                } else {
                    skeletonScreen.hide()
                    homeChildAdapter.setList(essayItems)
                    showToast(it.data?.msg ?: getString(R.string.common_data_error))
                }
            })
        } else if (pageType == 6) {
            // Page 6 chain: official papers first, then the papers page, then the questions. The
            // first request has only onlyFetchOfficial and a pageSize of 2, with no pageIndex.
            val params = HashMap<String, Any>()
            params["onlyFetchOfficial"] = true
            params["pageSize"] = 2
            val viewModel = homeViewModel
            viewModel.repository?.loadPoliticsPapers(
                subjectId.toString(),
                params,
                viewModel.officialPoliticsLiveData
            )
            // Registered after the request is sent; LiveData still hands a value set earlier to a
            // new active observer, so the reply is not lost.
            homeViewModel.officialPoliticsLiveData.observe(this, Observer {
                skeletonScreen.hide()
                if (it.isSuccess && it.data?.data != null) {
                    val politicsPaper = it.data!!.data!!
                    // Empty sections are skipped, so the page may hold fewer than three entries.
                    if (politicsPaper.list.isNotEmpty()) {
                        politicsItems.add(HomeChildWrapBean(11, politicsPaper.list))
                    }
                    // The chain moves on even when the official list was empty; only a failed
                    // reply stops it.
                    val pageParams = buildPageParams(3)
                    val politicsViewModel = homeViewModel
                    politicsViewModel.repository?.loadPoliticsPapers(
                        subjectId.toString(),
                        pageParams,
                        politicsViewModel.politicsPaperLiveData
                    )
                } else {
                    // A failure here or in the next step ends the chain with a toast, and setList
                    // is called only in the questions step.
                    showToast(it.data?.msg ?: getString(R.string.common_data_error))
                }
            })
            // Second politics step: type 12 entries, then a questions request of size 3 into
            // politicsQuesLiveData, sent only when the repository is not null.
            homeViewModel.politicsPaperLiveData.observe(this, Observer {
                if (it.isSuccess && it.data?.data != null) {
                    val politicsPaper = it.data!!.data!!
                    if (politicsPaper.list.isNotEmpty()) {
                        politicsItems.add(HomeChildWrapBean(12, politicsPaper.list))
                    }
                    val pageParams = buildPageParams(3)
                    val politicsViewModel = homeViewModel
                    val id = subjectId.toString()
                    val repository = politicsViewModel.repository
                    if (repository != null) {
                        LiveDataBinder.bind(
                            politicsViewModel.politicsQuesLiveData,
                            repository.api.getPoliticsQuestions(id, pageParams)
                        )
                    }
                } else {
                    showToast(it.data?.msg ?: getString(R.string.common_data_error))
                }
            })
            // Last politics step: it sets the list whether it succeeded or not, then applies any
            // pending scroll.
            homeViewModel.politicsQuesLiveData.observe(this, Observer {
                if (it.isSuccess && it.data?.data != null) {
                    val quesResponse = it.data!!.data!!
                    if (quesResponse.list.isNotEmpty()) {
                        politicsItems.add(HomeChildWrapBean(13, quesResponse.list))
                    }
                } else {
                    showToast(it.data?.msg ?: getString(R.string.common_data_error))
                }
                homeChildAdapter.setList(politicsItems)
                pendingItemType?.let { itemType ->
                    scrollToItemType(itemType)
                    pendingItemType = null
                }
            })
        } else {
            // Every page other than 4, 5 and 6 gets its recommendations from one of four LiveData,
            // chosen by pageType.
            val recommendLiveData = when (pageType) {
                1 -> homeViewModel.chapterRecommendLiveData
                2 -> homeViewModel.kpointRecommendLiveData
                3 -> homeViewModel.examRecommendLiveData
                else -> homeViewModel.recommendLiveData
            }
            // Each reply replaces the sections, because recommendItems is cleared first; empty
            // sections are left out.
            recommendLiveData.observe(this, Observer {
                skeletonScreen.hide()
                recommendItems.clear()
                if (it.isSuccess && it.data?.data != null) {
                    val homeRecommendBean = it.data!!.data!!
                    // The section order depends on the page. Page 0 shows types 1, 2, 3, page 1
                    // shows 2, 1, 3, and pages 2 and 3 show 2, 3, 1; any other pageType adds no
                    // sections.
                    when (pageType) {
                        0 -> {
                            if (!homeRecommendBean.questions.isNullOrEmpty()) {
                                recommendItems.add(HomeChildWrapBean(1, homeRecommendBean))
                            }
                            if (!homeRecommendBean.specials.isNullOrEmpty()) {
                                recommendItems.add(HomeChildWrapBean(2, homeRecommendBean))
                            }
                            if (!homeRecommendBean.papers.isNullOrEmpty()) {
                                recommendItems.add(HomeChildWrapBean(3, homeRecommendBean))
                            }
                            // Page 0 asks for the exam info only after its sections are in
                            // recommendItems, so the exam entry can go in front of them.
                            loadCollegeExamInfo()
                        }
                        1 -> {
                            if (!homeRecommendBean.specials.isNullOrEmpty()) {
                                recommendItems.add(HomeChildWrapBean(2, homeRecommendBean))
                            }
                            if (!homeRecommendBean.questions.isNullOrEmpty()) {
                                recommendItems.add(HomeChildWrapBean(1, homeRecommendBean))
                            }
                            if (!homeRecommendBean.papers.isNullOrEmpty()) {
                                recommendItems.add(HomeChildWrapBean(3, homeRecommendBean))
                            }
                        }
                        2, 3 -> {
                            if (!homeRecommendBean.specials.isNullOrEmpty()) {
                                recommendItems.add(HomeChildWrapBean(2, homeRecommendBean))
                            }
                            if (!homeRecommendBean.papers.isNullOrEmpty()) {
                                recommendItems.add(HomeChildWrapBean(3, homeRecommendBean))
                            }
                            if (!homeRecommendBean.questions.isNullOrEmpty()) {
                                recommendItems.add(HomeChildWrapBean(1, homeRecommendBean))
                            }
                        }
                    }
                } else {
                    // Page 0 asks for the exam info even when the recommend request fails.
                    if (pageType == 0) {
                        loadCollegeExamInfo()
                    }
                    showToast(it.data?.msg ?: getString(R.string.common_data_error))
                }
                homeChildAdapter.setList(recommendItems)
            })
            // Page 1 chain: versions, then text books, then chapters, then the recommendations for
            // the chosen chapter. Each step picks the first entry and requests the next one.
            if (pageType == 1) {
                textBookViewModel.textBookVersionsLiveData.observe(this, Observer {
                    if (it.isSuccess && !it.data?.data.isNullOrEmpty()) {
                        it.data?.data?.let { list ->
                            textBookVersions.clear()
                            textBookVersions.addAll(list)
                            // Index 0 is present here, because the check above passed only for a
                            // non-empty list.
                            textBookVersions[0].selected = true
                            selectedVersion = textBookVersions[0]
                            textBookViewModel.loadTextBooks(selectedVersion!!.id)
                            (findCached(R.id.tv_item_type) as TextView).text = selectedVersion?.name
                        }
                    } else {
                        // A failure without a message shows nothing, and the chain stops here.
                        it.data?.msg?.let { msg ->
                            showToast(msg)
                        }
                    }
                })
                // Failures and empty lists are ignored here without a toast, and the chain stops.
                textBookViewModel.textBooksLiveData.observe(this, Observer {
                    if (it.isSuccess && !it.data?.data.isNullOrEmpty()) {
                        it.data?.data?.let { list ->
                            if (bottomDialog?.isShow == true) {
                                dialogAdapter?.let { dialog ->
                                    dialog.textBookList.clear()
                                    dialog.textBookList.addAll(list)
                                    dialog.textBookAdapter.setList(list)
                                }
                            } else {
                                textBooks.clear()
                                textBooks.addAll(list)
                                selectedTextBook = textBooks[0]
                                textBooks[0].selected = true
                                textBookViewModel.loadChapters(selectedTextBook!!.id)
                                (findCached(R.id.tv_item_type) as TextView).text =
                                    "${selectedVersion?.name}${selectedTextBook?.name}"
                            }
                        }
                    }
                })
                // Chapters whose pid is "0" are the roots; each root gets its subtree from
                // buildChapterTree.
                textBookViewModel.chaptersLiveData.observe(this, Observer {
                    if (it.isSuccess && !it.data?.data.isNullOrEmpty()) {
                        it.data?.data?.let { list ->
                            if (bottomDialog?.isShow == true) {
                                // In the dialog branch the roots are expanded after their tree is
                                // built, and this page's chapters and selection are left alone.
                                val rootChapters = ArrayList<ChapterBean>()
                                for (chapterBean in list) {
                                    if (chapterBean.pid == "0") {
                                        buildChapterTree(chapterBean, list)
                                        chapterBean.expanded = true
                                        rootChapters.add(chapterBean)
                                    }
                                }
                                dialogAdapter?.let { dialog ->
                                    dialog.currentChapterList.clear()
                                    dialog.currentChapterList.addAll(rootChapters)
                                    dialog.chapterAdapter.setList(rootChapters)
                                }
                            } else {
                                // Resetting selectedChapter lets the loop below pick the first
                                // child of the first root that has one.
                                chapters.clear()
                                selectedChapter = null
                                for (chapterBean in list) {
                                    if (chapterBean.pid == "0") {
                                        // Roots are marked expanded. buildChapterTree then sets
                                        // every descendant to collapsed, and the first child found
                                        // among the roots becomes the selected chapter.
                                        chapterBean.expanded = true
                                        buildChapterTree(chapterBean, list)
                                        if (selectedChapter == null) {
                                            selectedChapter = chapterBean.children?.firstOrNull()
                                            selectedChapter?.selected = true
                                        }
                                        chapters.add(chapterBean)
                                    }
                                }
                                (findCached(R.id.tv_item_type) as TextView).text = selectedChapter?.name ?: ""
                            }
                        }
                    }
                    // Runs on every chapter reply, failures and the dialog branch included, with
                    // whatever selectedChapter holds at that point, or null if nothing was picked.
                    homeViewModel.loadRecommend(subjectId.toString(), "1", selectedChapter?.id)
                })
            } else if (pageType == 2) {
                (findCached(R.id.tv_item_type) as TextView).text = ""
            }
        }
    }

    // Asks for a scroll to an item type; only positive values count.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: IntValueThree) {
        // The type is always stored. It is applied at once when the page already has entries, and
        // otherwise the observer that closes the page 4, 5 or 6 chain applies it.
        if (message.intValue > 0) {
            pendingItemType = message.intValue
            val noItems = when (pageType) {
                4 -> columnItems.isEmpty()
                5 -> essayItems.isEmpty()
                6 -> politicsItems.isEmpty()
                else -> recommendItems.isEmpty()
            }
            // An immediate scroll leaves pendingItemType set, so a later closing observer scrolls
            // to it again and only then clears it.
            if (!noItems) scrollToItemType(message.intValue)
        }
    }

    // Finds the first adapter entry with this item type. If the adapter is not a HomeChildAdapter
    // or no entry matches, nothing happens.
    fun scrollToItemType(itemType: Int) {
        val targetPosition =
            ((findCached(R.id.rv) as RecyclerView).adapter as? HomeChildAdapter<*>)
                ?.data
                ?.indexOfFirst { it.itemType == itemType }
                ?: -1

        // Posted to the RecyclerView's queue, so IndexedRunnable runs after the current work, such
        // as a setList that has just run.
        if (targetPosition != -1) {
            (findCached(R.id.rv) as RecyclerView).post(IndexedRunnable(this, targetPosition, 0))
        }
    }


    // Posts HomeChildHiddenEvent only when the page turns invisible while resumed, so hint changes
    // before the fragment is resumed post nothing.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser && isResumed) {
            EventBus.getDefault().post(HomeChildHiddenEvent())
        }
    }

    // Reads login state again, because the user may have logged in since initData.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateVipPaperTagEvent(message: IntValueFour) {
        loggedIn = PrefsHelper.getBoolean("LOGGED_IN", false)
        // Asks for permission only until a user type has been stored.
        if (loggedIn && userTypeId < 0) {
            userViewModel.loadPermission(subjectId)
        }
        val id = PrefsHelper.getString("AREA_ID")
        // Only tab value 3 triggers a request: page 1 of 3 VIP elite items for this subject with
        // order 0, limited to the stored area when AREA_ID is not empty. The reply reaches the
        // eliteLiveData observer.
        if (message.intValue == 3) {
            val params = HashMap<String, Any>().apply {
                put("pageIndex", 1)
                put("pageSize", 3)
                put("subjectId", subjectId)
                put("isVip", true)
                put("orderBy", 0)
                if (!id.isNullOrEmpty()) {
                    put("areas", id)
                }
            }
            val viewModel = eliteViewModel
            val repository = viewModel.repository
            if (repository != null) {
                val liveData = viewModel.eliteLiveData
                repository.api?.getEliteList(params)?.let { call ->
                    RequestBinder.bind(liveData, call)
                }
            }
        }

    }

    // An area change reruns initListener, which restarts the first request of the current page's
    // chain.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAreaEvent(message: EmptyMarkerF) {
        initListener()
    }




}

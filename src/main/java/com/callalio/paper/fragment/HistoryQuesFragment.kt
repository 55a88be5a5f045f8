/*
 * Shows a paged list of past questions for one subject, where each row can be collected, opened
 * for analysis, played as a video, or added to and removed from the question basket.
 * Pull-to-refresh resets pageIndex to 1 and load-more increments it; requestQuestionList sends the
 * page through PaperViewModel, and the observer in initData either replaces the rows on page 1 or
 * appends them. A row tap stores its position and question in fields such as clickQuesPosition,
 * operaPos, curPosition and currentQues, and the later LiveData observers and EventBus handlers
 * read those fields back, so each response lands on the row that was tapped last. Basket
 * membership is mirrored in the application-wide basketQuesIds list. That list marks the rows,
 * feeds the badge on the basket float window and is broadcast in ClassBasketUpdateEvent.
 */
package com.callalio.paper.fragment

import com.callalio.common.bean.QuesCollectBean
import com.kongzue.dialogx.dialogs.MessageDialog
import app.adapter4.showRowActions
import app.ui.click.MessageDialogBuilder
import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paper.api.PaperApiService
import app.viewmodel.QuestionBasketViewModel
import app.paper.viewmodel.PaperViewModel
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.QuesBasketBody
import app.listeners.HistoryQuesDataCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseRiskFragment
import com.callalio.common.bean.NewQuestionBasketCenterBean
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean
import events.ClassBasketUpdateEvent
import app.login.model.FlagState
import app.login.model.QuestionSelection
import app.login.model.ToggleState
import floatwindow.ComposerNodeApplier
import app.playback.CodeRegistry
import app.playback.ToastHelper
import livedata.RequestLauncher
import app.loading.LoadingDialogs
import loadstatus.LoadStatusManager
import network.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util8.PrefsHelper
import questions.QuestionAdapter
import app.paper.ui.ListenerRegistry
import router.RouterHelper
import toast.ToastUtil2
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class HistoryQuesFragment : BaseRiskFragment() {
    /**
     * Read once, on first use. It is -1 only when the fragment has no arguments bundle; a bundle
     * without "subject_id" gives getInt's default of 0.
     */
    val subjectId: Int by lazy { arguments?.getInt("subject_id") ?: -1 }
    private var monitor: LoadStatusManager? = null
    /**
     * Row whose analysis was opened last; onEvent(ToggleState) applies a basket toggle to this
     * row, not to the row tapped most recently.
     */
    private var curPosition = 0
    private var types: String? = null

    /** types, as the subject filter (HistoryQuesSubjectSelectListener) sets it. */
    var questionTypes by ::types
    private var filters: FilterBean? = null
    /**
     * Adapter position of the last tapped row. The collect and uncollect observers write isCollect
     * into realQues at this index.
     */
    private var clickQuesPosition = 0
    private var logged = false
    /**
     * Set to 1 when the video button asks a logged-out user to log in; onEvent(FlagState) then
     * plays videoUrl and puts it back to 0.
     */
    private var nextAction = 0
    private var videoUrl = ""
    /**
     * Starts non-null and is replaced on each row tap; onRiskStatusChanged reads its id with !!.
     */
    private var currentQues: Question? = Question("", 0)
    override fun getLayoutId(): Int = R.layout.fragment_ques
    override fun getFloatTag(): String = "history_ques_float"

    /**
     * Either "ADD_QUES" or "DEL_QUES", set before a basket request so that the basketAddResult
     * observer knows which way to flip the row.
     */
    private var act = ""
    @get:JvmName("basketViewModelLazy")
    private val basketViewModel by lazy {
        ViewModelProviders.of(this).get(QuestionBasketViewModel::class.java)
    }
    @get:JvmName("paperViewModel")
    private val paperViewModel by lazy {
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }
    /**
     * Row whose basket request is in flight; it is checked against realQues.size before use
     * because the list may have reloaded since.
     */
    private var operaPos = 0

    /** filters under the name the list's data callback sets. */
    var filterBean by ::filters

    /** The list's state and steps, as its row taps (ClickDispatcher's route 3) name them. */
    var currentPosition by ::clickQuesPosition
    /**
     * Both currentPosition and collectPosition delegate to clickQuesPosition, so writing one also
     * changes the other.
     */
    var collectPosition by ::clickQuesPosition
    var selectedQuestion by ::currentQues
    var basketAction by ::act
    var basketPosition by ::operaPos
    var pendingVideo by ::videoUrl
    var loginAction by ::nextAction
    /**
     * Read-only views of the login flag, the backing list and the adapter; mutating questionList
     * still needs an adapter notify to show.
     */
    val isLogin get() = logged
    val questionList get() = realQues
    val questionAdapter get() = adapter
    fun currentSubjectId() = subjectId
    fun basketViewModel() = basketViewModel
    fun collectViewModel() = paperViewModel
    fun goLogin() = RouterHelper.toLoginActivity()
    val floatWindowTag get() = getFloatTag()
    private fun getBasketViewModel(): QuestionBasketViewModel {
        return basketViewModel
    }

    private fun getPaperViewModel(): PaperViewModel {
        return paperViewModel
    }

    @JvmField
    var pageIndex: Int = 1
    /** The page counter and its load under the names the pull-to-refresh callback calls. */
    var page: Int
        get() = pageIndex
        set(value) { pageIndex = value }
    fun loadData() = requestQuestionList()

    override fun initView() {
        // Turns off the "history_paper_float" state before this fragment lays out its own float,
        // tagged "history_ques_float".
        ComposerNodeApplier.updatePlayingState(false, "history_paper_float", false)
        layoutFloatWindow()

        (findCachedViewById(R.id.srf_ques) as SmartRefreshLayout).apply {
            setOnRefreshListener {
                // Page 1 tells the observer to clear the old rows before it adds the new ones.
                pageIndex = 1
                requestQuestionList()
            }
            setOnLoadMoreListener {
                // Advanced before the request; if that page fails, the observer decrements it
                // again so the next load-more asks for the same page.
                pageIndex++
                requestQuestionList()
            }
        }
        adapter.setOnItemChildClickListener itemClick@{ baseQuickAdapter, view, position ->
            clickQuesPosition = position
            // The position and question are recorded before the branch, so that the collect
            // responses and onRiskStatusChanged act on this row.
            val clickQues = baseQuickAdapter.data[position] as Question
            currentQues = clickQues
            when (view.id) {
                R.id.iv_collection -> {
                    if (logged) {
                        // An already-collected question goes through checkQues, whose result on
                        // quesStateLiveData clears isCollect; otherwise collectQues answers on
                        // quesCollectLiveData and sets it.
                        if (clickQues.isCollect) {
                            getPaperViewModel().checkQues(subjectId.toString(), clickQues.id.toString())
                        } else {
                            getPaperViewModel().collectQues(QuesCollectBean(clickQues.id, subjectId))
                        }
                    } else {
                        // Logged out: a two-button prompt whose second button opens login; nothing
                        // is remembered, so nothing resumes after login.
                        val bean = HighLightBean2().apply {
                            actionType = "ITEM_CLICK"
                            text = "请先登录!"
                            btnFirst = "取消"
                            btnSecond = "去登录"
                            sencodClick = {
                                RouterHelper.toLoginActivity()
                            }
                        }
                        createHLPopUpOperating(bean)
                    }
                }

                R.id.tv_question_analysis -> {
                    if (logged) {
                        // The risk check comes only after the login check, and it stops navigation
                        // by showing the activity's risk tip instead.
                        if (risk()) {
                            (activity as? BaseActivity)?.showRiskTip(requireView())
                            return@itemClick
                        }
                        // Remembered so that a later ToggleState event, for example from the
                        // detail screen, updates this row's basket flag.
                        curPosition = position
                        val analyseQues = baseQuickAdapter.data[position] as Question
                        RouterHelper.getInstance()
                            .build("/paper/QuesDetailActivity")
                            .withString("QUESTION_ID", analyseQues.id.toString())
                            .navigation()
                    } else {
                        val bean = HighLightBean2().apply {
                            actionType = "ITEM_CLICK"
                            text = "请先登录!"
                            btnFirst = "取消"
                            btnSecond = "去登录"
                            sencodClick = {
                                RouterHelper.toLoginActivity()
                            }
                        }
                        createHLPopUpOperating(bean)
                    }
                }

                R.id.iv_video -> {
                    val item = baseQuickAdapter.data[position] as Question
                    if (logged) {
                        if (risk()) {
                            (activity as? BaseActivity)?.showRiskTip(requireView())
                            return@itemClick
                        }
                        currentQues = item
                        videoUrl = item.video
                        RouterHelper.getInstance()
                            .build("/common/activity/CustomVideoActivity")
                            .withString("video_url", videoUrl)
                            .navigation()
                    } else {
                        // 登录成功后继续播放该视频
                        videoUrl = item.video
                        nextAction = 1
                        val bean = HighLightBean2().apply {
                            this.actionType = "VIOLATION_CLICK"
                            this.text = "答案视频需要登录后才能看"
                            this.btnFirst = "取消"
                            this.btnSecond = "去登录"
                            this.sencodClick = {
                                RouterHelper.toLoginActivity()
                            }
                        }
                        createHLPopUpOperating(bean)
                    }
                }

                // Plays analysisVideo; unlike iv_video it has no risk check and stores nothing for
                // after login.
                R.id.lav_analysis -> {
                    if (logged) {
                        val item = baseQuickAdapter.data[position] as Question
                        currentQues = item
                        RouterHelper.getInstance()
                            .build("/common/activity/CustomVideoActivity")
                            .withString("video_url", item.analysisVideo)
                            .navigation()
                    } else {
                        val bean = HighLightBean2().apply {
                            this.actionType = "VIOLATION_CLICK"
                            this.text = "答案视频需要登录后才能看"
                            this.btnFirst = "取消"
                            this.btnSecond = "去登录"
                            this.sencodClick = {
                                RouterHelper.toLoginActivity()
                            }
                        }
                        createHLPopUpOperating(bean)
                    }
                }

                R.id.iv_add_to_basket -> {
                    // Checked before any state changes, so a blocked tap leaves operaPos and act
                    // untouched.
                    if (risk()) {
                        (activity as? BaseActivity)?.showRiskTip(requireView())
                        return@itemClick
                    }
                    operaPos = position
                    // 加入试题篮
                    val id = (baseQuickAdapter.data[position] as Question).id
                    val question = baseQuickAdapter.data[position] as Question
                    // The loading shown here is dismissed by the basketAddResult observer, on both
                    // success and failure.
                    showActivityLoading()
                    // Adding sends one QuesBasketBody built from the row's question; removing
                    // sends only the id. Both carry CodeRegistry.lastUpdateTime, which a
                    // successful response replaces with the server's version.
                    if (!question.isAddToBasket) {
                        act = "ADD_QUES"
                        basketViewModel.addQuestionsToBasket(
                            NewQuestionBasketCenterBody(
                                subjectId, "ADD_QUES", CodeRegistry.lastUpdateTime, null,
                                listOf(
                                    QuesBasketBody(
                                        question.id, question.from, "CHECK", null, question.type.id,
                                        question.type.name, question.childCount, question.diff, null
                                    )
                                )
                            )
                        )
                    } else {
                        act = "DEL_QUES"
                        basketViewModel.addQuestionsToBasket(
                            NewQuestionBasketCenterBody(subjectId, "DEL_QUES", CodeRegistry.lastUpdateTime, listOf(id))
                        )
                    }
                }

                else -> {}
            }
        }
        (findCachedViewById(R.id.rv_ques) as RecyclerView).adapter = adapter
        // The row actions this list acts on; the video and the analysis video where the question has them.
        adapter.addChildClickIds(R.id.lav_analysis)
        // For each row the lambda hides lav_analysis when analysisVideo is null or empty, and
        // hides tv_see_explanation when video is null or empty.
        adapter.showRowActions(findCachedViewById(R.id.rv_ques) as RecyclerView, R.id.iv_collection, R.id.tv_question_analysis,
            R.id.ll_cart) { holder, question -> holder.setGone(R.id.lav_analysis, question.analysisVideo.isNullOrEmpty())
                .setGone(R.id.tv_see_explanation, question.video.isNullOrEmpty()) }
        // Inflated without a parent. As an adapter header it takes position 0, so the range
        // notifications in initData shift by one when hasHeaderLayout() is true.
        val headerView =
            LayoutInflater.from(context).inflate(R.layout.header_history_ques, null, false)
        adapter.addHeaderView(headerView)

        (findCachedViewById(R.id.rv_ques) as RecyclerView).layoutManager = LinearLayoutManager(context)
        // Auto-loading is off, so the loading layout appears only when requestQuestionList asks
        // for page 1.
        monitor =
            LoadStatusManager.Builder(findCachedViewById(R.id.rv_ques) as RecyclerView)
                .setAdapter(adapter)
                .setEmptyLayout(R.layout.empty_layout)
                .setDefaultLoadingLayout()
                .setAutoLoading(false).build()
        // Opens the basket screen for this subject, like the float window and btn_questionbasket
        // do.
        val ivBasket = findCachedViewById(R.id.ll_questionbasket) as LinearLayout
        ivBasket.setOnClickListener {
            RouterHelper.getInstance()
                .build("/main/QuesCartActivity")
                .withInt("subject_id", subjectId)
                .navigation()
        }
    }

    override fun initListener() {
        // Asks for the first page, then fetches the filter combination for type 8 in parallel.
        // Only the first element is kept, and a null or empty reply leaves filters unchanged.
        requestQuestionList()
        val service = ApiClient.getService(PaperApiService::class.java)
        service.getFilterCombinationByType(subjectId, 8)
            .enqueue(object : HistoryQuesDataCallback(this) {
                override fun onSuccess(data: List<FilterBean>?) {
                    if (data.isNullOrEmpty()) return
                    filters = data[0]
                }
            })
    }

    override fun onRiskStatusChanged(shouldVerifyPhone: Boolean) {
        // true sends the user to phone verification with the question id as an Int; false opens
        // the detail screen directly with the id as a String.
        if (shouldVerifyPhone) {
            RouterHelper.getInstance().build("/login/RiskVerifyPhoneActivity")
                .withInt("QUESTION_ID", currentQues!!.id).navigation()
        } else {
            RouterHelper.getInstance()
                .build("/paper/QuesDetailActivity")
                .withString("QUESTION_ID", currentQues!!.id.toString())
                .navigation()
        }
    }

    fun showActivityLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    /**
     * Builds the query from the current fields. For example, pageIndex 3 with types null gives
     * {subjectId, pageIndex = "3"}, with no types key. When the view model has no repository, no
     * request is sent.
     */
    fun requestQuestionList() {
        val params: HashMap<String, String> = HashMap()
        params["subjectId"] = subjectId.toString()
        params["pageIndex"] = pageIndex.toString()
        val curTypes = types
        if (curTypes != null) {
            params["types"] = curTypes
        }
        if (pageIndex == 1) {
            monitor?.showLoading()
        }
        val viewModel = getPaperViewModel()
        val repository = viewModel.repository
        if (repository != null) {
            RequestLauncher.launch(
                viewModel.questionPageLiveData,
                repository.apiService.getHistoryQuesList(params)
            )
        }
    }

    fun layoutFloatWindow() {
        // Any existing float with this tag is removed first, so repeated calls leave a single
        // float.
        ComposerNodeApplier.dismissFloat(floatWindowTag, false)
        if (isAdded) {
            val context = context
            if (context != null) {
                val metrics = DisplayMetrics()
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay.getMetrics(metrics)
                val heightPixels = metrics.heightPixels
                (findCachedViewById(R.id.rv_ques) as RecyclerView).post {
                    createFloatWindow(context, heightPixels)
                }
            }
        }
    }

    /**
     * The basket float: anchored at 85% of the list's right and bottom edges, kept within the
     * list's width, below a 65dp top margin and above the screen bottom; a tap opens the basket.
     */
    private fun createFloatWindow(context: Context, heightPixels: Int) {
        // For example, a list with right = 1080 and bottom = 1800 places the float at (918, 1530).
        // It is bounded by the list's left edge, a 65dp top, the list's right edge and the screen
        // height.
        val list = findCachedViewById(R.id.rv_ques) as RecyclerView
        showFloatWindow(
            context,
            basketQuesIds.size,
            (list.right * 0.85).toInt(),
            (list.bottom * 0.85).toInt(),
            list.left,
            context.resources.getDimension(R.dimen.dp_65).toInt(),
            list.right,
            heightPixels
        ) {
            RouterHelper.getInstance()
                .build("/main/QuesCartActivity")
                .withInt("subject_id", subjectId)
                .navigation()
        }
    }

    /**
     * Backing list owned by this fragment and shared by reference with the adapter; every change
     * here is followed by a matching notify call.
     */
    private val realQues: ArrayList<Question> = ArrayList()

    private val adapter: QuestionAdapter = QuestionAdapter(realQues, true, null)

    /**
     * Caches views for findCachedViewById; onDestroyView clears it so views from a destroyed
     * hierarchy are not returned.
     */
    val viewMaps: LinkedHashMap<Int, View> = LinkedHashMap()

    /**
     * The application-wide list of basket question ids. Other screens see and change the same
     * list, which is why ClassBasketUpdateEvent reapplies it to every row.
     */
    @JvmField
    val basketQuesIds = BaseApplication.getInstance().basketQuesIdList

    override fun initData() {
        // Read once here; only onEvent(FlagState) refreshes it, which happens after a login.
        logged = PrefsHelper.getBoolean2("LOGGED_IN", false)
        getPaperViewModel().quesCollectLiveData.observe(
            this,
            Observer { baseBean: RetrofitBaseBean<*> ->
                val data = baseBean.data as RetrofitBaseBean<*>?
                if (data != null && data.isSuccess()) {
                    if (data.data == true) {
                        if (context != null) {
                            showCollectSnackBar(getString(R.string.common_ques_collect_to_individual))
                        }
                        // Guards against a reload that shrank the list between the tap and the
                        // response.
                        if (clickQuesPosition < realQues.size) {
                            realQues[clickQuesPosition].isCollect = true
                            adapter.notifyQuestionChanged(clickQuesPosition, "fav")
                        }
                    }
                } else {
                    // On failure, the inner message is shown, or null when the inner bean is
                    // missing.
                    createPopupOperating(data?.msg)
                }
            })
        getPaperViewModel().quesStateLiveData.observe(
            this,
            Observer { baseBean: RetrofitBaseBean<*> ->
                val data = baseBean.data as RetrofitBaseBean<*>?
                if (data != null && data.isSuccess()) {
                    showCollectSnackBar("试题已取消收藏")
                    if (clickQuesPosition < realQues.size) {
                        realQues[clickQuesPosition].isCollect = false
                        adapter.notifyQuestionChanged(clickQuesPosition, "fav")
                    }
                } else {
                    createPopupOperating(data?.msg)
                }
            })
        getPaperViewModel().questionPageLiveData.observe(
            this,
            Observer { baseBean: RetrofitBaseBean<RetrofitBaseBean<PageBean<Question>>> ->
                (findCachedViewById(R.id.srf_ques) as SmartRefreshLayout).finishRefresh()
                (findCachedViewById(R.id.srf_ques) as SmartRefreshLayout).finishLoadMore()
                if (baseBean.isSuccess() && baseBean.data != null) {
                    val pageBean = baseBean.data?.data
                    if (pageBean != null) {
                        (findCachedViewById(R.id.srf_ques) as SmartRefreshLayout)
                            .setNoMoreData(pageBean.finished)
                        // On page 1 the old rows are removed starting after the header. For
                        // example, 20 old rows with a header give notifyItemRangeRemoved(1, 20).
                        if (pageIndex == 1) {
                            // 首页数据必须清空
                            monitor?.showContent()
                            val removedCount = realQues.size
                            realQues.clear()
                            adapter.notifyItemRangeRemoved(
                                if (adapter.hasHeaderLayout()) 1 else 0,
                                removedCount
                            )
                        }

                        // Each row's basket flag comes from the shared id list, because the server
                        // page does not carry it.
                        val updatedList = pageBean.list.onEach {
                            it.isAddToBasket = basketQuesIds.contains(it.id)
                        }

                        realQues.addAll(updatedList)
                        // The custom empty view is only set when page 1 also brought no rows.
                        if (realQues.isEmpty()) {
                            val emptyView = layoutInflater.inflate(
                                R.layout.check_layout_emputy_show,
                                findCachedViewById(R.id.rv_ques) as RecyclerView,
                                false
                            )
                            emptyView.findViewById<ImageView>(R.id.img).setImageResource(R.drawable.icon_search_no)
                            emptyView.findViewById<TextView>(R.id.txt).setText(R.string.txt_no_related_quest)
                            adapter.setEmptyView(emptyView)
                        }
                        // The start is the first new row plus the header. For example, 10 new rows
                        // making 30 in all, with a header, give start 30 - 10 + 1 = 21 and count
                        // 10.
                        adapter.notifyItemRangeInserted(
                            realQues.size - pageBean.list.size + if (adapter.hasHeaderLayout()) 1 else 0,
                            pageBean.list.size
                        )
                    }
                } else if (pageIndex == 1) monitor?.showContent() else pageIndex--
            })
        getBasketViewModel().basketAddResult.observe(this) { baseBean: RetrofitBaseBean<RetrofitBaseBean<NewQuestionBasketCenterBean>> ->
            LoadingDialogs.dismiss()
            if (baseBean.isSuccess()) {
                val centerBean = baseBean.data?.data
                if (centerBean != null) {
                    // 更新本地快照版本号
                    val serverVersion = centerBean.serverVersion
                    // A null or negative server version resets the local snapshot version to 0.
                    CodeRegistry.lastUpdateTime = if (serverVersion != null && serverVersion.toLong() >= 0) {
                        serverVersion.toLong()
                    } else {
                        0L
                    }

                    ListenerRegistry.notifyBasketChanged(EventBus.getDefault())

                    // Skipped when operaPos no longer points into the list; the version update and
                    // the notification above still apply.
                    if (operaPos < realQues.size) {
                        when (act) {
                            "ADD_QUES" -> {
                                ToastUtil2.show("加入成功")

                                val newQuestion = realQues[operaPos]

                                newQuestion.apply {
                                    isAddToBasket = true
                                }
                                adapter.notifyQuestionChanged(operaPos, "basket")

                                // The shared id list, the badge and the ClassBasketUpdateEvent
                                // count are updated together, so other screens for this subject
                                // show the new total.
                                basketQuesIds.add(newQuestion.id)
                                updateBasketBadge()
                                EventBus.getDefault().post(
                                    ClassBasketUpdateEvent(basketQuesIds.size, subjectId)
                                )
                            }
                            "DEL_QUES" -> {
                                val removeQuestion = realQues[operaPos]

                                removeQuestion.apply {
                                    isAddToBasket = false
                                }
                                adapter.notifyQuestionChanged(operaPos, "basket")

                                basketQuesIds.remove(removeQuestion.id)
                                updateBasketBadge()
                                EventBus.getDefault().post(
                                    ClassBasketUpdateEvent(basketQuesIds.size, subjectId)
                                )
                            }
                        }
                    }
                }
            }
        }
        (findCachedViewById(R.id.btn_questionbasket) as ImageButton).setOnClickListener { view: View? ->
            RouterHelper.getInstance()
                .build("/main/QuesCartActivity")
                .withInt("subject_id", subjectId)
                .navigation()
        }
        updateBasketBadge()
    }

    /**
     * 更新试题蓝角标显示
     */
    private fun updateBasketBadge() {
        // Example counts: 0 hides the badge, 42 shows "42" and 120 shows "99+". Nothing changes
        // when this tag has no float or the float has no layout view.
        val basketCount = basketQuesIds.size

        val entryConfig = ComposerNodeApplier.getFloatHelper(floatWindowTag)?.config
        val basketLayoutView = entryConfig?.layoutView

        if (basketLayoutView != null) {
            basketLayoutView.findViewById<TextView>(R.id.tv_badge_count).apply {
                if (basketCount <= 0) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = if (basketCount > 99) "99+" else basketCount.toString()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(event: ClassBasketUpdateEvent) {
        // Only events for this subject are handled. Every row's flag is recomputed from the shared
        // ids, because the event does not say which ones changed.
        if (event.subjectId == subjectId) {
            updateBasketBadge()
            realQues.forEach { it.isAddToBasket = basketQuesIds.contains(it.id) }
            adapter.notifyDataSetChanged()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only when the fragment becomes visible while resumed: it turns on this fragment's float
        // state and turns off "history_paper_float".
        if (isVisibleToUser && isResumed) {
            ComposerNodeApplier.updatePlayingState(true,
                floatWindowTag, true)
            ComposerNodeApplier.updatePlayingState(false,
                "history_paper_float", false)
        }
    }

    private fun showCollectSnackBar(msg: String) {
        // Does nothing once the fragment is detached from its context.
        val context = context ?: return
        ToastHelper.showSnack(
            context,
            findCachedViewById(R.id.history_q_container) as LinearLayout,
            msg,
            R.drawable.bg_rect_collect_snack
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(selection: QuestionSelection) {
        // Matches by id as a string and updates every matching row, not just the first.
        for ((index, item) in realQues.withIndex()) {
            if (selection.quesId == item.id.toString()) {
                item.isCollect = selection.checked
                adapter.notifyQuestionChanged(index, "fav")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(state: ToggleState) {
        // Acts on curPosition, the row whose analysis was opened. The shared ids and the badge
        // change only when the flag actually flips, and no ClassBasketUpdateEvent is posted from
        // here.
        if (curPosition >= realQues.size) return
        val item = realQues[curPosition]
        if (item.isAddToBasket != state.enabled) {
            item.isAddToBasket = state.enabled
            adapter.notifyQuestionChanged(curPosition, "basket")

            if (item.isAddToBasket) {
                basketQuesIds.add(item.id)
            } else {
                basketQuesIds.remove(item.id)
            }
            updateBasketBadge()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(state: FlagState) {
        // The login flag is refreshed for every FlagState. The pending action runs, and nextAction
        // is reset, only when state.enabled is true.
        logged = PrefsHelper.getBoolean2("LOGGED_IN", false)
        if (state.enabled) {
            // 1 resumes the video stored by the iv_video prompt; any other value redraws all rows
            // so that the login-dependent parts of each row update.
            if (nextAction == 1) { //查看练习视频
                RouterHelper.getInstance()
                    .build("/common/activity/CustomVideoActivity")
                    .withString("video_url", videoUrl)
                    .navigation()
            } else { //收藏答案视频、讲解视频
                adapter.notifyDataSetChanged()
            }
            nextAction = 0 //还原
        }
    }

    /**
     * 按 id 查找根布局中的控件并缓存
     */
    fun findCachedViewById(id: Int): View? {
        // A hit returns the cached view. A miss searches the fragment's root view, and when there
        // is no root or no match it returns null without caching anything.
        val cached = viewMaps[id]
        if (cached != null) {
            return cached
        }
        val found = view?.findViewById<View>(id) ?: return null
        viewMaps[id] = found
        return found
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewMaps.clear()
    }

    companion object

    /** Two-button prompt; the second button runs the bean's action. */
    private fun createHLPopUpOperating(bean: HighLightBean2) {
        // Shows nothing when the fragment is not attached to an activity; the first button only
        // closes the dialog.
        val host = activity ?: return
        MessageDialog.build(
            MessageDialogBuilder.DefaultTwoButtonMessageBinder("", bean.text, bean.btnFirst, null, bean.btnSecond, bean.sencodClick, true)
        )?.show(host)
    }


    /** The last risk check of this account asked for verification (limit code 8). */
    private fun risk(): Boolean = viewModel.limitCodeLiveData.value?.data?.limitCode == 8

}

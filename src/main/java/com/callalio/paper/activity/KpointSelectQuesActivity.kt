/*
 * Shows a paged list of questions for one subject, narrowed by a chosen knowledge point and by
 * filter groups, and handles collecting, the question basket, login-gated actions and the
 * first-run guide. Startup state comes from the intent, from a serialized KnowledgeBean file and
 * from filter JSON that onDestroy saves in preferences. initListener then requests the knowledge
 * tree, the filter combinations and the first page. loadQuestions builds its query from
 * knowledgeId, filterGroups and filterItems, and resetAndLoad restarts it at page 1 whenever the
 * knowledge popup picks a node. Collect and basket results arrive through view-model LiveData and
 * EventBus, and update rows by stored positions, the shared basketQuestionIds list and the float
 * window's count badge.
 */
package com.callalio.paper.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.DelayedScreenTask
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseRiskActivity
import com.callalio.common.bean.KnowledgeBean
import com.callalio.common.bean.QuesResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.bean.KnowledgeNode
import com.callalio.paper.view.QuesSelectGuideView
import java.io.File
import java.io.FileInputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.android.synthetic.main.activity_k_point_select_ques.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import adapter.QuestionAdapter
import app.paper.api.PaperApiService
import app.viewmodel.QuestionBasketViewModel
import app.network2.BaseApiCallback as ApiCallback
import app.ui.click2.OnClickDispatcher
import click.ToolbarClickDispatcher
import clicks.GradeClickListener
import app.callback.TaggedCallback
import app.listener.ItemClickListener as ItemSelectListener
import app.playback.showToast
import app.login.model.FlagState
import event.QuestionBasketEvent
import event.QuestionCollectEvent
import event.QuestionToggleEvent
import app.ui.adapter.FilterAdapter
import app.filter.FilterClickDispatcher
import floatwindow.FloatWindowRegistry
import kpoint.FilterCallback
import app.paper.ui.KnowledgeNodeLoadCallback
import app.paper.ui.KpointGuideDismissAction
import app.paper.ui.KpointSelectCallback
import app.paper.ui.KpointSelectClickListener
import app.paper.ui.ListenerRegistry
import app.loading.LoadingDialogs
import navigation.CollectionUtils
import network.RetrofitHelper
import app.popup.KnowledgePopup
import prefs.PreferenceUtil
import app.compat.CallbackDispatcher
import router.Router
import runnables.FloatGuideRunnable
import skeleton.SkeletonScreen
import app.playback.ToastHelper
import utils.ActivityUtils
import utils.BasketVersion
import app.playback.JsonUtils
import app.playback.NetworkUtils
import utils.ToastUtil
import app.paper.viewmodel.PaperViewModel

/** The filter combination of a type and the question search of a subject, under the names the list asks for them by. */
private fun PaperApiService.getKnowledgeNodesByChapter(subjectId: Int, typeId: Int) = getFilterCombinationByType(subjectId, typeId)
/**
 * Adds subjectId into the caller's own map before searching, so the params HashMap built in
 * loadQuestions gains a "subjectId" entry next to pageIndex, pageSize and knowledges.
 */
private fun PaperApiService.getQuestionList(subjectId: Int, map: HashMap<String, Any>) =
    searchQuestions(map.apply { put("subjectId", subjectId) })

@Route(path = "/paper/KpointSelectQuesActivity")
class KpointSelectQuesActivity : BaseRiskActivity() {
    companion object {
        /**
         * Used as the default for several ints, as the "all" filter id that loadQuestions counts,
         * and as the insert index of the smart-select view.
         */
        const val zeroValue = 0

        /**
         * Restarts paging: the skeleton is shown again and the next response is treated as page 1,
         * so onSuccess clears the old rows before adding new ones.
         */
        fun resetAndLoad(activity: KpointSelectQuesActivity) {
            activity.pageIndex = 1
            activity.paginator?.show()
            activity.loadQuestions()
        }
    }

    @JvmField
    var subjectId = 0
    // The row binder shows the smart-select entry only while knowledgeId differs from this value.
    var previousKnowledgeId = zeroValue
    // Sent as the "knowledges" query value and compared against child nodes in attachChildNodes;
    // it is set from knowledgeBean in initData and from the popup's selection.
    var knowledgeId = 0
    var guideView: QuesSelectGuideView? = null
    var knowledgeBean: KnowledgeBean? = null
    var knowledgeNode: KnowledgeNode? = null
    var difficulties: String? = null
    var areaName: String? = null
    var areaId: String? = null
    var knowledgeIds: String? = null
    var grades: String? = null
    var sources: String? = null
    var types: String? = null
    var years: String? = null
    var levels: String? = null
    var tags: String? = null
    @JvmField
    var videoUrl: String = ""
    // Keys ending in "_id" and the K_POINT_KNOWLEDGE_* entries survive between visits: onDestroy
    // writes the map as JSON and initData reads it back.
    var filterParams: MutableMap<String, String> = LinkedHashMap()
    @JvmField
    var currentQuestion = Question("", zeroValue)
    // Cleared in initView when the guide preference is already false; the layout listeners in
    // onConfigurationChanged re-show the float guide only while it is false.
    var showGuide = true
    // When true, the next successful page shows the total count banner once and then resets it.
    var totalShown = false
    // Skeleton placeholder over the question list; finishLoading hides it only for page 1.
    var paginator: SkeletonScreen? = null
    // Read by other code; not used by any method in this class.
    var pendingCount = 0
    var orderBy: String? = null
    @JvmField
    var selectedPosition = 0
    @JvmField
    var loggedIn = false
    // Code for the action to continue after login, consumed by onEvent(FlagState): 1 basket, 5
    // feedback, 6 collections, 7 video, anything else collapses row details.
    @JvmField
    var pendingAction = zeroValue
    @JvmField
    var questionId = 0
    var fromMWeb = false
    @JvmField
    var basketAction: String = ""
    // Row index that the collect and uncollect observers update; it must still point at the tapped
    // row when the result arrives.
    @JvmField
    var collectPosition = 0
    var pendingOffset = zeroValue
    // Row index that the basket observer updates; the observer applies basketAction to it only
    // while it is below questions.size.
    @JvmField
    var basketPosition = zeroValue
    var spareIndex = 0
    // Page sent to the search; 1 means a fresh list that replaces the current rows.
    var pageIndex = 1
    /** Set by a pull-to-refresh (TaggedCallback kind 17) before it reloads the first page. */
    var isRefresh = false
    var includeSub = true
    // The same list instance backs filterAdapter, so changing its items changes both what the
    // adapter shows and what loadQuestions sends.
    var filterGroups = ArrayList<FilterBean>()
    var filterItems: ArrayList<FilterBean> = ArrayList()
    fun findCachedViewById(id: Int): View? = findViewById(id)
    var knowledgeNodes = ArrayList<KnowledgeNode>()
    // Keys are knowledge node ids; each knowledge selection empties it.
    val checkedNodes = LinkedHashMap<Any, Any>()
    // Application-wide list of question ids in the basket, shared with other screens; rows derive
    // isAddToBasket from it and the badge shows its size.
    val basketQuestionIds = BaseApplication.instance().basketQuesIdList
    @JvmField
    var questions = ArrayList<Question>()
    @JvmField
    val filterAdapter = FilterAdapter(filterGroups, 1)
    // A single inflated view that is moved between row footers, so it appears under at most one
    // row at a time.
    private val ixreRixView by lazy { LayoutInflater.from(this).inflate(R.layout.smart_select_item, null, false) }

    // Puts the smart-select entry above the fifth question when a sub knowledge point is chosen
    val questionAdapter = QuestionAdapter(questions, false) { holder, item ->
        // The row offers this list's own actions (ItemClickListener kind 2), not the shared row's icons it does not act on.
        holder.setGone(R.id.ll_kpoint_actions, false).setGone(R.id.layout_q_operate, true).setGone(R.id.add_basket, true)
            .setGone(R.id.ques_video_tv, item.video.isNullOrEmpty())
        val footer = holder.getView<LinearLayout>(R.id.ll_footer)
        val position = holder.layoutPosition
        // Fires for the fifth row (layout position 4) only when at least five questions are
        // loaded; for example, with 10 questions and a selected knowledgeId of 12 against a
        // previousKnowledgeId of 0, row 4 gets the entry.
        if (position == 4 && questions.size >= 5 && knowledgeId != previousKnowledgeId) {
            if (footer.indexOfChild(ixreRixView) == -1) {
                // A view can have only one parent, so it is detached from the row that last held
                // it before it is inserted first in this footer.
                ixreRixView.parent?.let { (it as ViewGroup).removeView(ixreRixView) }
                footer.addView(ixreRixView, zeroValue)
                ixreRixView.setOnClickListener(
                    KpointSelectClickListener(
                        this,
                        1
                    )
                )
            }
        } else {
            // Recycled holders can still carry the entry from an earlier position, so any other
            // row that holds it drops it.
            if (footer.indexOfChild(ixreRixView) != -1) {
                footer.removeView(ixreRixView)
            }
        }
    }
    // Scoped to this activity; the collect and uncollect LiveData observed in initData come from
    // it.
    val paperViewModel by lazy { ViewModelProviders.of(this).get(
        PaperViewModel::class.java) }
    val basketViewModel by lazy { ViewModelProviders.of(this).get(QuestionBasketViewModel::class.java) }
    /** paperViewModel under the name the question list's collect taps read it by. */
    val collectViewModel get() = paperViewModel

    // Builds the guide, the filter strip and the question list. The guide preference chooses
    // between the full-screen guide, added over android.R.id.content with the bottom controls
    // hidden, and the smaller float guide.
    override fun initView() {
        guideView = QuesSelectGuideView(this, null, "知识点选题")
        val showAreaGuideView = PreferenceUtil.getBoolean(
            "SHOW_QUES_AREA_GUIDE_VIEW",
            true
        )

        if (!showAreaGuideView) {
            showGuide = false
        }
        if (showAreaGuideView) {
            setBottomVisible(false)
            ActivityUtils.findActivity(this)?.findViewById<ViewGroup>(android.R.id.content)?.let {
                guideView?.showGuide(KpointGuideDismissAction(this, it))
                it.addView(guideView)
            }
        } else {
            showFloatGuide()
        }

        tvChooseKnowledge.setOnClickListener(OnClickDispatcher(this, 18))

        // One-row horizontal staggered grid for the filter chips; taps go through
        // FilterClickDispatcher kind 4.
        recyclerView1.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        filterAdapter.itemClickListener = FilterClickDispatcher(this, 4)
        recyclerView1.adapter = filterAdapter

        // Pull-to-refresh and load-more both go through dispatchers keyed by number (17 and 14),
        // which run the matching code in this activity.
        refreshLayout.setOnRefreshListener(TaggedCallback(this, 17))
        refreshLayout.setOnLoadMoreListener(CallbackDispatcher(this, 14))

        tvEditSort.setOnClickListener(KpointSelectClickListener(this, 0))

        recyclerView2.layoutManager = LinearLayoutManager(this)
        questionAdapter.onItemChildClick = ItemSelectListener(this, 2)
        recyclerView2.adapter = questionAdapter
        // Shows the current basket size on the float badge right away, before any basket change
        // happens.
        updateBasketCount()
    }

    // Starts loading, using subjectId, includeSub and knowledgeBean as they stand when it runs.
    // Offline, it shows an empty view with a retry button instead of any request.
    override fun initListener() {
        // Clears any action waiting for login, so a login that arrives now does not run an older
        // action.
        pendingAction = 0
        if (NetworkUtils.isOffline()) {
            // Ends the refresh spinner and hides the skeleton if one is shown, since no response
            // will come to do it.
            finishLoading()
            val view = layoutInflater.inflate(
                R.layout.empty_view2, recyclerView2,
                false
            )
            view.findViewById<Button>(R.id.btn).setOnClickListener(
                GradeClickListener(
                    this,
                    12
                )
            )
            questionAdapter.setEmptyView(view)
        } else {
            if (!knowledgeBean?.name.isNullOrEmpty()) {
                tv_knowledge.text = knowledgeBean?.name
            }
            // Root level of the knowledge tree (parent id 0), handled by KpointSelectCallback.
            RetrofitHelper.instance.create(PaperApiService::class.java)
                .getKnowledgeNodes(subjectId, 0, includeSub, null)
                .enqueue(KpointSelectCallback(this))

            // Index 0 of the path is skipped because the root request above covers it; each later
            // id gets its own children request, and all of them are enqueued without waiting for
            // one another.
            knowledgeBean?.path?.forEachIndexed { index, i ->
                if (index != zeroValue) {
                    RetrofitHelper.instance.create(PaperApiService::class.java)
                        .getKnowledgeNodes(subjectId, i, includeSub, null)
                        .enqueue(KnowledgeNodeLoadCallback(this, i))
                }
            }
            // Filter combinations for type 1; FilterCallback receives them.
            RetrofitHelper.instance.create(PaperApiService::class.java)
                .getKnowledgeNodesByChapter(subjectId, 1)
                .enqueue(FilterCallback(this))

            // Skeleton placeholder shown over the question list until the first page arrives
            val builder = SkeletonScreen.Builder(recyclerView2)
            builder.adapter = questionAdapter
            builder.itemLayoutId = 2131493062
            builder.applyDefaults()
            builder.shimmer = false
            paginator = builder.show()
        }
    }

    // Restores saved filters, the subject, the area and the knowledge point, then registers the
    // collect, uncollect and basket observers.
    override fun initData() {
        val jsonParams = PreferenceUtil.getString("KpointSelectQuesActivity_filter")
        val filterType = object : TypeToken<MutableMap<String, String>>() {}.type
        val filters = JsonUtils.fromJson<MutableMap<String, String>>(jsonParams, filterType)
        // An empty or unreadable saved value leaves the default empty map in place.
        if (!filters.isNullOrEmpty()) {
            filterParams = filters
        }

        // The intent's subject wins; the saved SUBJECT_ID is used only when the extra is absent.
        subjectId = intent.getIntExtra(
            "subject_id",
            PreferenceUtil.getInt("SUBJECT_ID")
        )
        fromMWeb = intent.getBooleanExtra("IS_FROM_M_WEB", false)
        areaId = intent.getStringExtra("AREA_ID")

        // With loggedIn already true here, the saved area replaces the intent's AREA_ID; the
        // filter or URI values below can still overwrite it.
        if (loggedIn) {
            areaId = PreferenceUtil.getString("AREA_ID")
            areaName = PreferenceUtil.getString("AREA_NAME")
        }

        val kpointInfoPath = intent.getStringExtra("kpoint_info_path")
        // The KnowledgeBean is passed as a serialized file whose path comes in the intent, not as
        // an extra.
        if (!kpointInfoPath.isNullOrEmpty()) {
            try {
                FileInputStream(kpointInfoPath).use { fileStream ->
                object : ObjectInputStream(fileStream) {
                    // Only classes that pass these name checks are resolved; any other name throws
                    // InvalidClassException, which the catch below prints, leaving knowledgeBean
                    // null.
                    override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                        val raw = desc.name
                        val isArray = raw.startsWith("[")
                        // Array names are reduced to their element name, so
                        // "[Ljava.util.ArrayList;" becomes "java.util.ArrayList" and "[[I" becomes
                        // "I".
                        val name = if (isArray) raw.trimStart('[').removePrefix("L").removeSuffix(";") else raw
                        val beanPackage = KnowledgeBean::class.java.name.substringBeforeLast('.') + "."
                        // A one-letter element name is a primitive array, such as "I" from "[I";
                        // other names must be in java.lang, java.util or the package that holds
                        // KnowledgeBean.
                        val allowed = (isArray && name.length == 1) ||
                            name.startsWith("java.lang.") ||
                            name.startsWith("java.util.") ||
                            name.startsWith(beanPackage)
                        if (!allowed) {
                            throw InvalidClassException(raw, "Unexpected class in knowledge info")
                        }
                        return super.resolveClass(desc)
                    }
                }.use { inputStream ->
                    knowledgeBean = inputStream.readObject() as KnowledgeBean
                }
                }
                // The file is deleted only after a successful read; when reading throws, the jump
                // to the catch skips this line and the file stays.
                File(kpointInfoPath).delete()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        // Without a bean, knowledgeId keeps its previous value.
        knowledgeBean?.let { knowledgeId = it.id }

        if (fromMWeb) {
            toolbar.setIsFromMWeb(fromMWeb)
        }
        toolbar.setRightText(
            getString(R.string.paper_individual_ques),
            R.color.deep_f7653f,
            ToolbarClickDispatcher(this, 22)
        )
        val uriString = intent.getStringExtra("M_WEB_URI")
        if (!uriString.isNullOrEmpty()) {
            // With a web URI, its query parameters replace the filters and area; any parameter
            // missing from the URI becomes null, even if a value was set earlier.
            Uri.parse(uriString)?.let { uri ->
                areaId = uri.getQueryParameter("areas")
                knowledgeIds = uri.getQueryParameter("knowledges")
                difficulties = uri.getQueryParameter("diffs")
                grades = uri.getQueryParameter("grades")
                orderBy = uri.getQueryParameter("orderBy")
                sources = uri.getQueryParameter("sources")
                types = uri.getQueryParameter("types")
                years = uri.getQueryParameter("years")
                levels = uri.getQueryParameter("levels")
            }
        } else {
            // An empty or missing saved area keeps the intent or preference area; the other saved
            // keys overwrite their fields even when absent.
            areaId = filterParams["areas_id"].takeUnless { it.isNullOrEmpty() } ?: areaId
            difficulties = filterParams["diffs_id"]
            grades = filterParams["grades_id"]
            orderBy = filterParams["orderBy_id"]
            sources = filterParams["sources_id"]
            types = filterParams["types_id"]
            years = filterParams["years_id"]
            tags = filterParams["tags_id"]
            levels = filterParams["levels_id"]

            val nodeJson = filterParams["K_POINT_KNOWLEDGE_NODE"]
            // The node stored by showKnowledgePopup as JSON is rebuilt here, so the last selection
            // comes back on the next visit.
            knowledgeNode = if (nodeJson != null) {
                JsonUtils.fromJson<KnowledgeNode>(nodeJson, object : TypeToken<KnowledgeNode>() {}.type)
            } else {
                null
            }
        }

        // A successful collect marks the row only when the response's data is true, and only if
        // collectPosition still exists after any reload.
        paperViewModel.quesCollectLiveData.observe(this) { result ->
            if (result.data?.isSuccess == true) {
                if (result.data?.data == true) {
                    ToastUtil.show(this, k_select_container, getString(R.string.add_favorite), R.mipmap.toast_correct)
                    if (questions.size > collectPosition) {
                        questions[collectPosition].isCollect = true
                        questionAdapter.notifyItemChanged(collectPosition, "fav")
                    }
                }
            } else {
                showToast(result.data?.msg)
            }
        }

        paperViewModel.quesStateLiveData.observe(this) { result ->
            if (result.data?.isSuccess == true) {
                ToastUtil.show(this, k_select_container, "试题已取消收藏", R.mipmap.toast_correct)
                if (questions.size > collectPosition) {
                    questions[collectPosition].isCollect = false
                    questionAdapter.notifyItemChanged(collectPosition, "fav")
                }
            } else {
                showToast(result.data?.msg)
            }
        }

        // Dismisses the loading dialog first, whatever the outcome.
        basketViewModel.basketUpdateResult.observe(this) { result ->
            LoadingDialogs.dismiss()
            if (result.isSuccess) {
                result.data?.data?.let { basket ->
                    basket.serverVersion?.let { version ->
                        BasketVersion.version = maxOf(version.toLong(), zeroValue.toLong())
                    } ?: run {
                        BasketVersion.version = zeroValue.toLong()
                    }
                    ListenerRegistry.registerDefaultListener(EventBus.getDefault())

                    // Applies the change only to the row at basketPosition, and only when
                    // basketAction is exactly ADD_QUES or DEL_QUES.
                    if (basketPosition < questions.size) {
                        if (basketAction == "ADD_QUES") {
                            ToastHelper.show(getString(R.string.add_ques_basket_success))
                            questions[basketPosition].let { question ->
                                question.isAddToBasket = true
                                questionAdapter.notifyItemChanged(basketPosition, "basket")
                                // The id is added, and removed in the branch below, with !!, so a
                                // question with a null id throws here.
                                basketQuestionIds.add(question.id!!)
                                updateBasketCount()
                                // The event carries the new basket size;
                                // onEvent(QuestionBasketEvent) below re-syncs every row for the
                                // same subject when it receives it.
                                EventBus.getDefault().post(QuestionBasketEvent(basketQuestionIds.size, subjectId))
                            }
                        } else if (basketAction == "DEL_QUES") {
                            questions[basketPosition].let { question ->
                                question.isAddToBasket = false
                                questionAdapter.notifyItemChanged(basketPosition, "basket")
                                basketQuestionIds.remove(question.id!!)
                                updateBasketCount()
                                EventBus.getDefault().post(QuestionBasketEvent(basketQuestionIds.size, subjectId))
                            }
                        }
                    }
                }
            } else {
                showToast(result.data?.msg ?: getString(R.string.common_data_error))
            }
        }
    }

    /** Opens the download check for currentQuestion, with its tape when the question has audio. */
    fun startDownload() {
        DownloadCheckActivity.start(this, "QUESTION", currentQuestion.id, !currentQuestion.audio.isNullOrEmpty())
    }

    // A true status sends the user to phone verification with currentQuestion's id; false opens
    // that question's detail page directly.
    override fun onRiskStatusChanged(status: Boolean) {
        if (status) {
            Router.getInstance().build("/login/RiskVerifyPhoneActivity")
                .withInt("QUESTION_ID", currentQuestion.id!!)
                .withInt("subject_id", subjectId)
                .navigation()
        } else {
            currentQuestion.let { question ->
                QuesDetailActivity.start(this, question.id.toString(), subjectId)
            }
        }
    }

    // Converts the node and, recursively, every child depth-first into ChapterBeans; a node
    // without children gets an empty list, not null. Each child must be a KnowledgeNode or the
    // cast throws.
    fun toChapterBean(knowledgeNode: KnowledgeNode): ChapterBean {
        val chapterBeans = ArrayList<ChapterBean>()
        knowledgeNode.childNode?.forEach {
            chapterBeans.add(toChapterBean(it as KnowledgeNode))
        }
        return ChapterBean(
            knowledgeNode.id.toString(),
            knowledgeNode.name,
            knowledgeNode.pid.toString(),
            knowledgeNode.isLeaf,
            knowledgeNode.level,
            knowledgeNode.isExpanded,
            knowledgeNode.isClickChecked,
            null,
            chapterBeans,
            0
        )
    }

    // Always ends the pull-to-refresh; the skeleton is hidden only for page 1, since later pages
    // load under the existing rows.
    fun finishLoading() {
        refreshLayout.finishRefresh()
        if (pageIndex == 1) {
            paginator?.hide()
        }
    }

    fun updateBasketCount() {
        val count = basketQuestionIds.size
        // Does nothing when the float window for floatTag or its count view does not exist; a
        // count of 0 hides the badge.
        FloatWindowRegistry.getHelper(floatTag)?.config?.layoutView?.findViewById<TextView>(R.id.tv_ques_count)?.also {
            // Counts above 99 show "99+", so 100 displays as "99+".
            if (count <= 0) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                if (count > 99) {
                    it.text = "99+"
                } else {
                    it.text = count.toString()
                }
            }
        }
    }

    // Builds one page request from knowledgeId and every selected filter option, tints the sort
    // button, and on success appends or replaces rows.
    fun loadQuestions() {
        val params = HashMap<String, Any>().apply {
            this["pageIndex"] = pageIndex
            this["pageSize"] = 10
            this["knowledges"] = knowledgeId
        }

        // Each selected option with non-empty children writes each of its selected children under
        // the group's query name, so when several children are selected the last one written wins;
        // an option without children sends its own id.
        filterGroups.forEach { group ->
            group.items.forEach { item ->
                if (item.isSelected) {
                    val children = item.children
                    if (children != null && children.isNotEmpty()) {
                        children.forEach { child ->
                            if (child.isSelected) {
                                params[group.queryName] = child.id
                            }
                        }
                    } else {
                        params[group.queryName] = item.id
                    }
                }
            }
        }

        // Selected items of filterItems also write their ids into params, and every selected item
        // whose id is 0 adds its group's id to zeroValues.
        val zeroValues = filterItems.orEmpty().flatMap { group ->
            group.items.filter { it.isSelected }.onEach {
                params[group.queryName] = it.id
            }.filter { it.id == zeroValue }
                .map { group.id }
        }

        // Every filter group left at its "all" option
        if (zeroValues.size == filterItems?.size) {
            tvEditSort.setTextColor(resources.getColor(R.color.default_text_666))
            tvEditSort.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(R.mipmap.edit),
                null
            )
        } else {
            tvEditSort.setTextColor(resources.getColor(R.color.deep_f7653f))
            tvEditSort.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(R.drawable.icon_qcart),
                null
            )
        }

        RetrofitHelper.instance.create(PaperApiService::class.java).getQuestionList(subjectId, params).enqueue(object : ApiCallback() {
            override fun onSuccess(any: Any?) {
                val bean = any as RetrofitBaseBean<*>
                // Shows the total once, and the banner is scheduled to close after 2000 ms through
                // DelayedScreenTask kind 11.
                if (totalShown) {
                    tvTotalQues.text = (bean.data as QuesResponse?)?.total?.toString()
                    llTotalShow.visibility = View.VISIBLE
                    llTotalShow.postDelayed(DelayedScreenTask(this@KpointSelectQuesActivity, 11), 2000L)
                    totalShown = false
                }
                refreshLayout.finishLoadMore()
                finishLoading()
                val quesResponse = bean.data as QuesResponse?
                if (quesResponse?.list == null) {
                    this@KpointSelectQuesActivity.showToast(getString(R.string.common_data_error))
                    return
                }
                if (pageIndex == 1) {
                    questions.clear()
                    questionAdapter.notifyDataSetChanged()
                }
                // Rows are marked from the shared basket list, so questions added on other screens
                // appear as added.
                quesResponse.list.forEach { question ->
                    question.isAddToBasket = question.id in basketQuestionIds
                }
                val oldSize = questions.size
                questions.addAll(quesResponse.list)
                if (questions.isEmpty()) {
                    val emptyView = layoutInflater.inflate(
                        R.layout.subject_empty_view_with_title, recyclerView2,
                        false
                    )

                    emptyView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.none)
                    emptyView.findViewById<TextView>(R.id.tv).setText(2131820758)
                    questionAdapter.setEmptyView(emptyView)
                } else {
                    // Only the new range is inserted; for example, page 2 with 10 existing rows
                    // and 10 new ones inserts positions 10 to 19.
                    questionAdapter.notifyItemRangeInserted(oldSize, quesResponse.list.size)
                }
            }

            // Failure path: closes any loading dialog and both refresh states so the list does not
            // stay busy, then shows the message.
            override fun showToast(msg: String) {
                LoadingDialogs.dismiss()
                refreshLayout.finishLoadMore()
                this@KpointSelectQuesActivity.finishLoading()
                this@KpointSelectQuesActivity.showToast(msg)
            }
        })
    }

    // Finds the node with this id depth-first, marks it checked and expanded, and appends the
    // children under it. A non-leaf match must already have a non-null childNode, or the !!
    // throws.
    fun attachChildNodes(id: Int, children: List<KnowledgeNode>, nodes: List<KnowledgeNode>?) {
        nodes?.forEach { node ->
            if (node.id == id) {
                node.isChecked = true
                node.isExpanded = true
                if (!node.isLeaf) {
                    children.forEach {
                        // Children sit one level below their parent, so a parent at level 2 gives
                        // level 3, and the one matching knowledgeId is shown as clicked.
                        it.level = node.level + 1
                        it.parentNode = node
                        if (it.id == knowledgeId) {
                            it.isClickChecked = true
                        }
                    }
                    node.childNode!!.addAll(children)
                }
                // This return leaves only the current call; callers higher in the recursion keep
                // scanning their later siblings.
                return
            }
            if (node.childNode != null) {
                attachChildNodes(id, children, node.childNode as MutableList<KnowledgeNode>)
            }
        }
    }

    // Closes the float window with the page's tag if it is showing, then posts FloatGuideRunnable
    // kind 9 so it runs after bottomPlayer's pending layout.
    fun showFloatGuide() {
        if (FloatWindowRegistry.getHelper("k_list_float")?.config?.isShow == true) {
            FloatWindowRegistry.dismiss("k_list_float", false)
        }
        bottomPlayer.post(FloatGuideRunnable(this, 9))
    }

    // Hides or shows the knowledge button, the filter strip and the bottom player together while
    // the full-screen guide is up.
    fun setBottomVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        tvChooseKnowledge.visibility = visibility
        recyclerView1.visibility = visibility
        bottomPlayer.visibility = visibility
    }

    // The knowledge button's tap (OnClickDispatcher) attaches the checked nodes by their map keys, then
    // initViewPager shows the picker again from its coroutine; with nothing checked it opens the picker.
    fun attachChildNodes(id: Any, children: List<KnowledgeNode>, nodes: List<KnowledgeNode>?) = attachChildNodes(id as Int, children, nodes)

    // Wraps the popup in runOnUiThread so callers off the main thread can open it.
    fun initViewPager() = runOnUiThread { showKnowledgePopup() }

    fun showKnowledgePicker() = showKnowledgePopup()

    // On a selection, clears checkedNodes, stores the node, id and name in filterParams for the
    // next visit, and reloads from page 1. A failure while converting the node to JSON is only
    // printed, and the reload still runs.
    fun showKnowledgePopup() {
        val popup = KnowledgePopup(this, knowledgeNodes, knowledgeId, 1)
        popup.onSelectListener = object : KnowledgePopup.OnKnowledgeSelectListener {
            override fun onKnowledgeSelected(node: KnowledgeNode?, id: Int, name: String?) {
                if (checkedNodes.isNotEmpty()) {
                    checkedNodes.clear()
                }
                knowledgeNode = node
                knowledgeId = id
                tv_knowledge.text = name
                try {
                    filterParams["K_POINT_KNOWLEDGE_NAME"] = name.toString()
                    filterParams["K_POINT_KNOWLEDGE_ID"] = id.toString()
                    filterParams["K_POINT_KNOWLEDGE_NODE"] =
                        JsonUtils.toJson(node, object : TypeToken<KnowledgeNode>() {}.type)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                resetAndLoad(this@KpointSelectQuesActivity)
            }
        }
        popup.show(tv_knowledge)
    }

    // While the guide preference is still true, back presses are ignored, so the guide cannot be
    // left with the back key.
    override fun onBackPressed() {
        val showAreaGuideView = PreferenceUtil.getBoolean(
            "SHOW_QUES_AREA_GUIDE_VIEW",
            true
        )
        if (!showAreaGuideView) {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // Orientations other than landscape and portrait change nothing.
        when (config.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Each listener waits for the next layout pass, sets the guide arrow (0.94 in
                // landscape, 0.9 in portrait), then removes itself so it runs once.
                guideView?.let { view ->
                    view.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            guideView?.setArrowPosition(0.94f)
                            guideView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        }
                    })
                }

                recyclerView1?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // When the full guide is not in use, the float guide is rebuilt after the
                        // filter strip is laid out in the new orientation.
                        if (!showGuide) {
                            FloatWindowRegistry.dismiss(floatTag, false)
                            showFloatGuide()
                        }
                        recyclerView1?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                guideView?.let { view ->
                    view.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            guideView?.setArrowPosition(0.9f)
                            guideView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        }
                    })
                }

                recyclerView1?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (!showGuide) {
                            FloatWindowRegistry.dismiss(floatTag, false)
                            showFloatGuide()
                        }
                        recyclerView1?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves the filters, including the selected knowledge node, for initData to restore the
        // next time this screen opens.
        PreferenceUtil.putString("KpointSelectQuesActivity_filter", Gson().toJson(filterParams))
    }

    // A login state change; when logged in, it continues the action stored in pendingAction.
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(state: FlagState) {
        loggedIn = state.enabled

        // Continue the action that was waiting for login
        if (loggedIn) {
            when (pendingAction) {
                1 -> Router.getInstance().build("/main/QuesCartActivity")
                    .withInt("subject_id", subjectId)
                    .navigation()
                5 -> Router.getInstance().build("/me/FeedbackActivity")
                    .withInt("subject_id", subjectId)
                    .withInt("QUESTION_ID", questionId)
                    .navigation()
                6 -> CollectionUtils.startActivity(
                    "/paper/CalraRioActivity",
                    "collect_type",
                    0
                )
                7 -> Router.getInstance().build("/common/activity/CustomVideoActivity")
                    .withString("video_url", videoUrl)
                    .navigation()
                else -> {
                    // Any other code, including 0, collapses every row's detail and redraws the
                    // whole list.
                    questions.forEach { it.isShowDetail = false }
                    questionAdapter.notifyDataSetChanged()
                }
            }
        }
        // Reset whether or not the login succeeded, so each stored action runs at most once.
        pendingAction = zeroValue
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the login flag each time the screen returns, since login can change on another
        // screen.
        loggedIn = PreferenceUtil.getBoolean("LOGGED_IN", false)
    }

    override fun onStop() {
        // Stops any audio the adapter is playing before the activity stops.
        questionAdapter.releaseAudio()
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(event: QuestionBasketEvent) {
        // Events for other subjects are ignored; otherwise every row is re-marked from
        // basketQuestionIds and redrawn with the "basket" payload.
        if (event.subjectId == subjectId) {
            updateBasketCount()
            questions.forEachIndexed { index, question ->
                question.isAddToBasket = basketQuestionIds.contains(question.id)
                questionAdapter.notifyItemChanged(index, "basket")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: QuestionCollectEvent) {
        // Ids are compared as strings, and every row with a matching id is updated.
        questions.forEachIndexed { index, question ->
            if (event.quesId == question.id.toString()) {
                question.isCollect = event.collected
                questionAdapter.notifyItemChanged(index, "fav")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(state: QuestionToggleEvent) {
        val size = questions.size
        // Acts only on an in-range selectedPosition and only when the state differs, so a repeated
        // event neither adds the id twice nor removes it twice.
        if (selectedPosition in 0 until size) {
            questions[selectedPosition].let { question ->
                if (question.isAddToBasket != state.enabled) {
                    question.isAddToBasket = state.enabled
                    questionAdapter.notifyItemChanged(selectedPosition, "basket")
                    if (question.isAddToBasket) {
                        basketQuestionIds.add(question.id!!)
                    } else {
                        basketQuestionIds.remove(question.id!!)
                    }
                    updateBasketCount()
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_k_point_select_ques

    // "k_list_float" is the same tag that showFloatGuide checks and dismisses.
    override fun getPageTag(): String = "k_list_float"

    /** The float's tag (getPageTag), as the basket badge and the guide's layout listeners name it. */
    val floatTag: String get() = getPageTag()

}

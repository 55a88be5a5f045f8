/*
 * Shows an album detail screen: it loads the album header and question list, splits the album's
 * HTML explanation into per-question front and behind text, and keeps each question's basket and
 * favourite flags in step with the shared basket id set. initListener picks the load path: offline
 * shows a retry view, a guest loads through EliteDetailObserver, and a logged-in user goes through
 * getPaperDetail's zipped calls. EventBus events and LiveData results update questionList in
 * place, adding one to list indices when an order header sits above the rows. After a payment, a
 * Timer polls the order status until it is paid, ten unpaid replies arrive, or the activity is
 * destroyed.
 */
package com.callalio.paper.activity

import com.lzf.easyfloat.core.FloatingWindowManager
import app.adapter4.QuestionAdapter2 as QuestionAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.BasketApi
import app.callback.CallbackDispatcher
import app.callback.DispatchingListener
import app.playback.CodeRegistry
import app.playback.showToast
import app.viewmodel.ApiViewModel
import com.callalio.common.bean.NewQuestionBasketCenterBody
import api.OrderApi
import basket.QuesBasketViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.google.android.material.appbar.AppBarLayout
import com.lzf.easyfloat.EasyFloat
import com.soldatix.pay.android.Yipay
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseRiskActivity
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.Question
import com.callalio.common.download.DownloadManager
import com.callalio.paper.R
import app.loading.LoadingDialogs
import elite.BasketEventPoster
import elite.BasketIdsObserver
import elite.DetailClickListener
import elite.DownloadRetryListener
import elite.EliteDetailObserver
import elite.FloatPositionRunnable
import elite.LockedQuestionListener
import elite.OrderClickListener
import elite.OrderDetailObserver
import elite.OrderStatusTask
import elite.PaperActionClickListener
import event.CurrentQuesState
import event.CurrentQuestionCollectState
import event.FavoriteQuesEvent
import event.LoginSuccessEvent
import io.reactivex.Single
import kotlinx.android.synthetic.main.paper_activity_elite_detail.*
import listener.QuesItemChildClickListener
import loader.PaperZipFunction
import network.RetrofitClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import paper.PaperApi
import sp.CookieSP
import toast.ToastUtil
import util.ARouterUtils
import util.BasketFBorderStore
import util.FileOpenUtil
import app.playback.NetworkUtils
import util.SnackbarUtil
import viewmodel.QuesCollectViewModel
import java.util.Timer

/**
 * Registered under this router path so other screens open it through ARouter; callers must build
 * exactly this path string.
 */
@Route(path = "/paper/EliteDetailActivity")
class EliteDetailActivity : BaseRiskActivity() {
    /**
     * Read from the SUBJECT_ID preference in initData, not from the intent; every cart, feedback
     * and basket request passes it, and FavoriteQuesEvent is only applied when its subject equals
     * this value.
     */
    @JvmField
    var subjectId = 0
    /**
     * Only read when pageType is 8, to pass QUESTION_ID to the feedback screen after login.
     */
    var questionId = 0
    /**
     * Skeleton placeholder over rv_questions; shown in initView, hidden by hideSkeleton on
     * success, error or offline, and shown again when a login reloads the detail.
     */
    var listHelper: RecyclerViewSkeletonScreen? = null
    /**
     * Text view inside the order header; it is only assigned when a logged-in user lacks access to
     * the album.
     */
    var emptyHintView: TextView? = null
    /**
     * An index into questionList, not an adapter position; both current-question event handlers
     * bound-check it before use.
     */
    var currentIndex = 0
    /**
     * Refreshed from the LOGGED_IN preference on every onResume and from LoginSuccessEvent; it
     * picks the detail load path and whether the cart opens or login is requested.
     */
    @JvmField
    var isLoggedIn = false
    /**
     * Set in bindPaperDetail to auth == 1 or not logged in, so guests count as authorized;
     * setQuestions copies whatever value it holds at that moment into each question's isOperable.
     */
    var isAuthorized = false        // 是否可操作试题
    /**
     * From response.existAudio; openDownloadCheck treats 1 or 2 as having audio and also forwards
     * the raw value.
     */
    var existAudio = 0
    /**
     * From the IS_FROM_M_WEB extra; it is only passed to the toolbar when true.
     */
    var isFromMWeb = false
    /**
     * questionList index whose collect flag the add and delete favourite results change; an
     * out-of-range index leaves the list untouched.
     */
    var collectIndex = 0
    /**
     * Counts non-null order status replies since the last payment success; it is reset to 0 before
     * polling starts, and the tenth unpaid reply stops polling.
     */
    var retryCount = 0
    /**
     * questionList index that the basket add or delete result applies to; actionType says which of
     * the two it was.
     */
    var selectedIndex = 0
    /**
     * Non-null only while polling; the paid branch checks it, so a second paid reply after
     * cancelPoll does not fetch the order detail again.
     */
    var timer: Timer? = null
    /**
     * From the TREE_ID extra, defaulting to an empty string; it identifies the album together with
     * parentId.
     */
    @JvmField
    var treeId = ""
    /**
     * From the PARENT_ID extra; it is sent with treeId to getEliteDetail and forms the download
     * check key "$parentId/$treeId".
     */
    @JvmField
    var parentId = ""
    /**
     * From the CHILD_ID extra; in this file it only goes to submitMBigData.
     */
    var childId = ""

    // 试题篮中的试题id
    val basketQuestionIds: HashSet<Int> = BaseApplication.getInstance().basketQuesIdList

    // 所有试题集合
    @JvmField
    val questionList = ArrayList<Question>()
    /**
     * Wraps the same questionList object, so list edits show only after a notify call; once an
     * order header is added, adapter positions are the list index plus one.
     */
    val adapter = QuestionAdapter(questionList)
    /**
     * Records what to resume after login: 2 opens the cart, 8 the feedback screen, 9 the video
     * screen, and any other value reloads the detail; onResume resets it to 1.
     */
    @JvmField
    var pageType = 1
    /**
     * Key of the Aria task this screen waits for; the download callbacks ignore tasks with any
     * other key.
     */
    var downloadKey = ""
    /**
     * Passed as video_url to the video screen when a login completes with pageType 9.
     */
    var videoUrl = ""
    /**
     * Order number sent to getOrderDetail once polling sees the order paid; null is sent as an
     * empty string.
     */
    var sourceId: String? = ""
    /**
     * The first status check runs 1000 ms after payment success and later ones every 2000 ms, so
     * ten unpaid replies take roughly 1 + 9 × 2 = 19 seconds if each check gets a reply.
     */
    val pollIntervalMillis = 2000L         // 查询订单状态轮询间隔时间
    /**
     * "ADD_QUES" or "DEL_QUES" picks how basketResult updates the selected row; any other value
     * only stores the version and posts the basket event.
     */
    var actionType = ""
    @get:JvmName("collectViewModel")
    private val collectViewModel by lazy {
        ViewModelProviders.of(this).get(QuesCollectViewModel::class.java)
    }
    @get:JvmName("basketViewModel")
    private val basketViewModel by lazy {
        ViewModelProviders.of(this).get(QuesBasketViewModel::class.java)
    }
    @get:JvmName("payViewModel")
    private val payViewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }
    /**
     * Starts as a placeholder Question rather than null; onRiskStatusChanged sends its id either
     * to phone verification or to the question detail screen.
     */
    var currentQuestion: Question? = Question("", 0)
    /**
     * File the download writes to; taskComplete opens it and taskFail hands it to the fallback
     * download manager.
     */
    var downloadPath = ""

    /**
     * Builds the toolbar, header colours, list, skeleton and cart button; no data is requested
     * here, which initListener does.
     */
    override fun initView() {
        adjustToolbarPosition()
        common_toolbar.setTitle("专辑详情")
        cl_paper_tool.visibility = View.GONE
        cl_paper_share.visibility = View.GONE
        // The right toolbar icon opens the download check screen.
        common_toolbar.setRightImgId(2131231229, true)
        common_toolbar.setOnRightImgClickListener {
            openDownloadCheck()
        }
        tv_complete_all.setOnClickListener(DetailClickListener(this, 0))
        cl_paper_header.setBackgroundResource(2131231875)
        tv_paper_type.setTextColor(Color.parseColor("#c44e0f"))
        // Fades the toolbar in as the app bar collapses.
        app_bar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val total = Math.abs(verticalOffset)

            // alpha = (range − |offset|) / range: expanded (offset 0) gives 1 and fully collapsed
            // gives 0; with range 400 and offset −300, alpha is 0.25, below the 0.3 switch for the
            // toolbar's text and image colour.
            val alpha: Float =
                (appBarLayout.totalScrollRange - total * 1.0f) / appBarLayout.totalScrollRange
            common_toolbar.setBackgroundAlpha(alpha)
            common_toolbar.setTextImageColor(alpha > 0.3f)
            // Only the exact fully collapsed state (alpha 0) gets the first colour; every partly
            // expanded state gets the second.
            if (alpha == 0f) {
                app_bar_layout.setBackgroundColor(ContextCompat.getColor(this@EliteDetailActivity, 2131099978))
            } else {
                app_bar_layout.setBackgroundColor(ContextCompat.getColor(this@EliteDetailActivity, 2131099967))
            }
        })
        val layoutManager = LinearLayoutManager(this)
        rv_questions.layoutManager = layoutManager
        adapter.setOnItemChildClickListener(QuesItemChildClickListener(this, 3))
        rv_questions.adapter = adapter
        rv_questions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // 最后一个item完全显示时给底部按钮留出空间
                linearLayoutManager.findViewByPosition(adapter.itemCount - 1)?.let {
                    // Runs when the scroll state changes, and only while the last row is laid out,
                    // since findViewByPosition returns null otherwise and the padding then stays
                    // as it is.
                    val recyclerViewHeight = recyclerView.height
                    val decoratedBottom = linearLayoutManager.getDecoratedBottom(it)
                    val finishButtonHeight = tv_complete_all.height
                    val params = tv_complete_all.layoutParams as ViewGroup.MarginLayoutParams
                    // The padding equals the button height plus its bottom margin, e.g. 48 + 16 =
                    // 64 px, so the last row can scroll clear of the finish button.
                    val deltaHeight = finishButtonHeight + params.bottomMargin

                    // A decorated bottom within the list height means the last row is fully
                    // visible; the current padding is compared first so setPadding runs only when
                    // the value actually changes.
                    if (decoratedBottom <= recyclerViewHeight) {
                        if (recyclerView.paddingBottom != deltaHeight) {
                            recyclerView.setPadding(
                                recyclerView.paddingLeft,
                                recyclerView.paddingTop,
                                recyclerView.paddingRight,
                                deltaHeight
                            )
                        }
                    } else if (recyclerView.paddingBottom != 0) {
                        recyclerView.setPadding(
                            recyclerView.paddingLeft,
                            recyclerView.paddingTop,
                            recyclerView.paddingRight,
                            0
                        )
                    }
                }
            }
        })
        // Shows placeholder rows over rv_questions with shimmer off; the real adapter is handed
        // over so hide can put it back.
        listHelper = RecyclerViewSkeletonScreen.Builder(rv_questions)
            .adapter(adapter)
            .load(2131493057)
            .apply { prepare() }
            .shimmer(false)
            .show()
        // A guest gets pageType 2, so the LoginSuccessEvent handler opens the cart once login
        // succeeds.
        ib_ques_basket.setOnClickListener {
            if (isLoggedIn) {
                ARouter.getInstance()
                    .build("/main/QuesCartActivity")
                    .withInt("subject_id", subjectId)
                    .navigation()
            } else {
                pageType = 2
                toLoginPage()
            }
        }
        // Has no effect until the floating basket view exists, because updateBasketBadge looks it
        // up by tag.
        updateBasketBadge()
    }

    /**
     * Offline, it hides the skeleton, sets a retry view as the list's empty view and returns
     * before any report or request.
     */
    override fun initListener() {
        if (NetworkUtils.isNotConnected()) {
            hideSkeleton()
            val netErrView = layoutInflater.inflate(2131493034, rv_questions, false)
            netErrView.findViewById<Button>(2131296542).setOnClickListener(PaperActionClickListener(this, 0))
            adapter.setEmptyView(netErrView)
            return
        }
        // Reported once for each load attempt that passes the offline check.
        ARouterUtils.submitMBigData(
            this,
            subjectId.toString(),
            null,
            null,
            parentId,
            childId,
            treeId
        )
        // A logged-in user loads through getPaperDetail's two zipped sources; a guest gets
        // getEliteDetail(parentId, treeId) handled by EliteDetailObserver alone.
        if (isLoggedIn) {
            getPaperDetail()
        } else {
            RetrofitClient.create(PaperApi::class.java).getEliteDetail(parentId, treeId)
                .subscribe(EliteDetailObserver(this))
        }
    }

    /**
     * Both sources are Single.create with kind-14 callback objects; zip waits for both, the
     * success consumer does nothing, and an error from either source goes to showEmptyView. A
     * completed login with no pending action calls this again.
     */
    fun getPaperDetail() {
        // CallbackDispatcher2 case 13 takes the permission first and the detail second. A failed
        // source shows the empty view.
        Single.zip(
            Single.create(CallbackDispatcher(this, 14)),
            Single.create(DispatchingListener(this, 14)),
            PaperZipFunction(this, 13)
        ).subscribe({ }, { showEmptyView() })
    }

    override fun onRiskStatusChanged(riskHappened: Boolean) {
        // A risk result sends the user to phone verification with the current question and
        // subject; otherwise the current question's detail screen opens, if there is a current
        // question.
        if (riskHappened) {
            // 出现风控，跳转验证手机页面
            ARouter.getInstance()
                .build("/login/RiskVerifyPhoneActivity")
                .withInt("QUESTION_ID", currentQuestion!!.id)
                .withInt("subject_id", subjectId)
                .navigation()
        } else {
            currentQuestion?.let {
                QuesDetailActivity.start(this, it.id.toString(), subjectId)
            }
        }
    }

    /**
     * 取消定时器
     */
    fun cancelPoll() {
        // Does nothing when no poll is running; setting timer to null also marks polling as
        // stopped for the paid check.
        timer?.cancel()
        timer = null
    }

    /**
     * Replaces the list contents without notifying the adapter, so refreshQuestions has to follow;
     * a null list leaves the list empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setQuestions(list: List<Question>?) {
        questionList.clear()
        list?.forEachIndexed { index, item ->
            item.isAddToBasket = basketQuestionIds.contains(item.id)
            item.isOperable = isAuthorized
            // Numbers start at 1 in response order and are given before parseExplain removes
            // unmatched questions, so the kept numbers can have gaps.
            item.quesNumber = index + 1
            questionList.add(item)
        }
    }

    fun openDownloadCheck() {
        // Only 1 or 2 count as audio; any other value, such as 0, gives false.
        val hasAudio = existAudio == 1 || existAudio == 2
        // The key joins the ids with a slash, e.g. parentId "12" and treeId "34" give "12/34".
        DownloadCheckActivity.start(this, "SPECIAL", "$parentId/$treeId", hasAudio, existAudio, null, subjectId)
    }

    /**
     * Hides the content block and adds the empty layout into the content block's parent view.
     */
    fun showEmptyView() {
        hideSkeleton()
        cl_paper_content.visibility = View.GONE
        val emptyView = layoutInflater.inflate(
            2131493493, cl_paper_content.parent as ViewGroup, false
        )
        (cl_paper_content.parent as ViewGroup).addView(emptyView)
    }

    /**
     * 把专题说明按试题拆分成每道题前后的说明
     */
    fun parseExplain(response: PaperDetailResponse) {
        // A null or blank explanation skips all splitting, so every question stays in the list
        // without front or behind text.
        val explain = response.explain
        if (!explain.isNullOrBlank()) {
            val doc = Jsoup.parse(response.explain)
            val htmlList = ArrayList<String>()
            // splitExplain flattens the document into a sequence in which each entry is a
            // "qml-ques=<id>" marker or one chunk of HTML lying between markers.
            splitExplain(0, doc.childNodes(), htmlList)
            val removeList = ArrayList<Question>()
            // Example: ["intro", "qml-ques=5", "mid", "qml-ques=7", "tail"] with questions 5 and
            // 7, where 7 is last: 5 gets front "intro", and 7 gets front "mid" and behind "tail".
            questionList.forEachIndexed { index, question ->
                var position = htmlList.indexOfFirst { it == "qml-ques=${question.id}" }
                // A question whose id matches no marker (-1) goes into removeList and is dropped
                // from the list. The entry just before its marker becomes its front explanation,
                // unless that entry is another question's marker.
                if (position >= 0) {
                    if (position > 0 && !htmlList[position - 1].contains("qml-ques=")) {
                        question.frontExplain = htmlList[position - 1]
                    }
                    // Only the last question can get behind text, and only from the entry just
                    // after its marker; text after an earlier marker becomes the next question's
                    // front text.
                    if (index == questionList.size - 1 && position < htmlList.size - 1) {
                        position++
                        question.behindExplain = htmlList[position]
                    }
                } else {
                    removeList.add(question)
                }
            }
            // Removal waits until the loop ends, since removing from questionList during
            // forEachIndexed would throw ConcurrentModificationException.
            questionList.removeAll(removeList)
        }
    }

    /**
     * Descends until it reaches a sibling level holding an element with a qml-ques attribute and
     * splits that level; a level without one is searched child by child. depth only grows and is
     * read nowhere else.
     */
    fun splitExplain(depth: Int, nodes: List<Node>, htmlList: ArrayList<String>) {
        val quesNode = nodes.firstOrNull { it is Element && it.hasAttr("qml-ques") }
        if (quesNode != null) {
            for (node in nodes) {
                if (node is Element && node.hasAttr("qml-ques")) {
                    // Compares the attribute with the id as a string, so "15" matches id 15 but
                    // "015" does not; a marker that matches no question is kept as ordinary HTML.
                    val index = questionList.indexOfFirst { node.attr("qml-ques") == it.id.toString() }
                    if (index > -1) {
                        htmlList.add("qml-ques=${node.attr("qml-ques")}")
                        continue
                    }
                }
                // Consecutive non-marker nodes join into one string, so at most one text entry
                // lies between two markers.
                if (htmlList.size > 0 && !htmlList[htmlList.size - 1].contains("qml-ques=")) {
                    htmlList[htmlList.size - 1] = htmlList[htmlList.size - 1] + node.outerHtml()
                    continue
                }
                // A new entry starts at the beginning of the list or right after a marker.
                htmlList.add(node.outerHtml())
            }
            return
        }
        for (node in nodes) {
            splitExplain(depth + 1, node.childNodes(), htmlList)
        }
    }

    /**
     * Finds the float by the same tag getPageTag returns; a count of 0 hides the badge, 7 shows
     * "7", and 120 shows "99+". Nothing happens while no float is shown.
     */
    fun updateBasketBadge() {
        val size = basketQuestionIds.size
        val view = EasyFloat.getFloatView("ques_elite_float")
        if (view != null) {
            val countView = view.findViewById<TextView>(2131296926)
            if (size <= 0) {
                countView.visibility = View.GONE
            } else {
                countView.visibility = View.VISIBLE
                if (size > 99) {
                    countView.text = "99+"
                } else {
                    countView.text = size.toString()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindPaperDetail(response: PaperDetailResponse) {
        tv_paper_title.text = response.title
        tv_paper_type.text = "专题"
        ll_paper_info.visibility = View.VISIBLE
        tv_complete_all.visibility = View.VISIBLE
        tv_paper_score.visibility = View.GONE
        v_paper_divider.visibility = View.GONE
        tv_paper_grade.text = response.grade.name
        // Read counts above 999 show as "999+".
        tv_read_count.text =
            "浏览${if (response.readSum > 999) "999+" else response.readSum.toString()}"
        tv_ques_count.text = "题量${response.quesCount}"
        val time = response.time
        // Keeps the text before the first space and turns "-" into "/"; a null time gives an empty
        // date.
        tv_paper_date.text =
            (if (time != null) time.split(" ").toTypedArray()[0] else "").replace("-", "/")
        // Only a non-empty question list enables the finish button and gives it the active
        // background; an empty list leaves both as they are.
        if (!response.quesList.isNullOrEmpty()) {
            tv_complete_all.isEnabled = true
            tv_complete_all.background = ContextCompat.getDrawable(this, 2131230935)
        }

        existAudio = response.existAudio
        ll_paper_audio.visibility = View.GONE

        isAuthorized = response.auth == 1 || !isLoggedIn
        if (isLoggedIn) {
            // Without access, an order header goes above the rows (shifting positions by one), the
            // finish button is disabled and starts the order flow, and taps on locked questions go
            // to LockedQuestionListener.
            if (!isAuthorized) {
                val orderView = layoutInflater.inflate(2131493497, rv_questions, false)
                emptyHintView = orderView.findViewById(2131298822)
                val btn = orderView.findViewById<Button>(2131296515)
                btn!!.setOnClickListener(OrderClickListener(this, 1))
                adapter.addHeaderView(orderView)

                emptyHintView!!.text = getString(2131821180)
                tv_complete_all.isEnabled = false
                // 没有鉴权，置灰按钮
                tv_complete_all.background = ContextCompat.getDrawable(this, 2131230936)
                adapter.lockedListener = LockedQuestionListener(this)
                adapter.isAnalysisVisible = false
                tv_complete_all.setOnClickListener(OrderClickListener(this, 0))
            } else {
                // With access, the locked listener is cleared and the finish button gets
                // PaperActionClickListener; both branches hide analysis.
                adapter.lockedListener = null
                adapter.isAnalysisVisible = false
                tv_complete_all.setOnClickListener(PaperActionClickListener(this, 1))
            }
        }
    }

    /**
     * Reads the screen width and height and posts FloatPositionRunnable to the toolbar, so it runs
     * on a later pass of the message loop, after the toolbar is laid out.
     */
    fun adjustToolbarPosition() {
        val height = resources.getDimension(2131165724).toInt()

        val wm1 = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics1 = DisplayMetrics()
        wm1.defaultDisplay.getMetrics(outMetrics1)
        val width = outMetrics1.widthPixels

        val wm2 = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics2 = DisplayMetrics()
        wm2.defaultDisplay.getMetrics(outMetrics2)
        val hight = outMetrics2.heightPixels

        common_toolbar.post(FloatPositionRunnable(this, width, hight, height))
    }

    override fun initData() {
        // Registering with Aria is what makes the @Download methods below receive this activity's
        // task events.
        Aria.download(this).register()
        // 判断是否从M站跳转过来
        isFromMWeb = intent.getBooleanExtra("IS_FROM_M_WEB", false)
        if (isFromMWeb) {
            common_toolbar.setIsFromMWeb(isFromMWeb)
        }

        parentId = intent.getStringExtra("PARENT_ID") ?: ""
        childId = intent.getStringExtra("CHILD_ID") ?: ""
        subjectId = CookieSP.getInt("SUBJECT_ID", 0)
        treeId = intent.getStringExtra("TREE_ID") ?: ""

        // Only a successful reply with true data marks the question as collected; success with
        // false shows nothing, and failure shows the reply message.
        getCollectViewModel().addCollectResult.observe(this, Observer { result ->
            val data = result.data
            if (data != null && data.isSuccess) {
                if (result.data?.data == true) {
                    SnackbarUtil.show(this, p_detail_container_id, getString(2131820755), 2131231278)
                    if (collectIndex >= 0 && collectIndex < questionList.size) {
                        questionList[collectIndex].collect = true
                        runOnUiThread { adapter.notifyDataSetChanged() }
                    }
                }
            } else {
                showToast(result.data?.msg)
            }
        })

        // A successful delete clears the collect flag of the question at collectIndex.
        getCollectViewModel().delCollectResult.observe(this, Observer { result ->
            val data = result.data
            if (data != null && data.isSuccess) {
                SnackbarUtil.show(this, p_detail_container_id, "试题已取消收藏", 2131231278)
                if (collectIndex >= 0 && collectIndex < questionList.size) {
                    questionList[collectIndex].collect = false
                    runOnUiThread { adapter.notifyDataSetChanged() }
                }
            } else {
                showToast(result.data?.msg)
            }
        })

        // The same dimension adjustToolbarPosition reads, used here as the float's top inset below
        // the list top.
        val space = resources.getDimension(2131165724).toInt()
        rv_questions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Borders and float position are only recomputed when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    val heightPixels = metrics.heightPixels
                    // 更新悬浮题篮的移动边界
                    FloatingWindowManager.getHelper(getPageTag())?.config?.bottomBorder = heightPixels
                    FloatingWindowManager.getHelper(getPageTag())?.config?.topBorder = rv_questions.top + space
                    FloatingWindowManager.getHelper(getPageTag())?.config?.leftBorder = rv_questions.left
                    FloatingWindowManager.getHelper(getPageTag())?.config?.rightBorder = rv_questions.right
                    val floatView = EasyFloat.getFloatView(getPageTag())
                    val floatLocation = IntArray(2)
                    floatView?.getLocationOnScreen(floatLocation)
                    val titleLocation = IntArray(2)
                    ll_paper_title.getLocationOnScreen(titleLocation)
                    // 悬浮题篮被顶部遮挡时重新显示
                    if (floatLocation[1] < ll_paper_title?.height!! + titleLocation[1]) {
                        // Example: the title at screen y 100 and 60 px high means any float above
                        // y 160 is re-shown. When no float exists, floatLocation stays 0, 0 and
                        // the check passes whenever the title's bottom is below the screen top.
                        EasyFloat.dismiss(getPageTag())
                        val offset = resources.getDimension(2131166036).toInt()
                        // The new float starts at 85% of the list's right edge, e.g. 1080 gives
                        // 918, and is bounded by the list's edges plus the top inset.
                        showQuesBasketFloat(
                            this@EliteDetailActivity,
                            basketQuestionIds.size,
                            (rv_questions.right * 0.85).toInt(),
                            rv_questions.top + offset,
                            rv_questions.left,
                            rv_questions.top + space,
                            rv_questions.right,
                            rv_questions.bottom
                        ) {
                            // Same action as the cart button: open the cart, or record pageType 2
                            // and ask for login.
                            if (isLoggedIn) {
                                ARouter.getInstance()
                                    .build("/main/QuesCartActivity")
                                    .withInt("subject_id", subjectId)
                                    .navigation()
                            } else {
                                pageType = 2
                                toLoginPage()
                            }
                        }
                    }
                }
            }
        })

        // Only non-null replies are counted; paid with polling active stops polling and fetches
        // the order detail, and a failed request stops polling at once with the timeout message.
        getPayViewModel().orderStatusResult.observe(this, Observer { result ->
            if (result.isSuccess) {
                val paid = result.data?.data
                if (paid != null) {
                    // Incremented before the checks, so the first reply counts as 1 and the tenth
                    // unpaid reply reaches 10 and stops.
                    val count = ++retryCount
                    if (paid) {
                        if (timer != null) {
                            cancelPoll()
                            val orderNo = sourceId ?: ""
                            showWaitDialog()
                            RetrofitClient.create(OrderApi::class.java).getOrderDetail(orderNo)
                                .subscribe(OrderDetailObserver(this))
                        }
                    } else if (count >= 10) {
                        cancelPoll()
                        // 支付结果获取超时
                        SnackbarUtil.show(this, p_detail_container_id, getString(2131820735), 2131231166)
                    }
                }
            } else {
                cancelPoll()
                SnackbarUtil.show(this, p_detail_container_id, getString(2131820735), 2131231166)
            }
        })

        getBasketViewModel().basketResult.observe(this, Observer { result ->
            LoadingDialogs.dismissLoadingDialog()
            if (result.isSuccess) {
                val data = result.data?.data
                if (data != null) {
                    // The version is stored as 0 when it is missing or negative, before the basket
                    // event is posted.
                    val serverVersion = data.serverVersion
                    if (serverVersion != null) {
                        val basketVersion = serverVersion.toLong()
                        BasketFBorderStore.serverVersion = if (basketVersion < 0L) 0L else basketVersion
                    } else {
                        BasketFBorderStore.serverVersion = 0L
                    }
                    BasketEventPoster.post(EventBus.getDefault())
                    when (actionType) {
                        "ADD_QUES" -> {
                            ToastUtil.show(getString(2131821154))
                            if (selectedIndex < questionList.size) {
                                val item: Question = questionList[selectedIndex]
                                item.isAddToBasket = true
                                // With the order header present, list index 2 is adapter position
                                // 3; the payload asks for a partial rebind rather than a full one.
                                val index =
                                    if (adapter.hasHeaderLayout()) selectedIndex + 1 else selectedIndex
                                adapter.notifyItemChanged(index, "PAYLOAD_BOTTOM_ICON")
                                // basketQuestionIds is held by the application instance, so other
                                // screens reading the same set see this change.
                                basketQuestionIds.add(item.id)
                                updateBasketBadge()
                            }
                        }

                        "DEL_QUES" -> {
                            if (selectedIndex < questionList.size) {
                                val item: Question = questionList[selectedIndex]
                                item.isAddToBasket = false
                                val index =
                                    if (adapter.hasHeaderLayout()) selectedIndex + 1 else selectedIndex
                                adapter.notifyItemChanged(index, "PAYLOAD_BOTTOM_ICON")
                                basketQuestionIds.remove(item.id)
                                updateBasketBadge()
                            }
                        }
                    }
                }
            } else {
                // A missing message falls back to the common data error string.
                showToast(result.data?.msg ?: getString(R.string.common_data_error))
            }
        })
    }

    /**
     * An empty list, for example after parseExplain removed every question, shows the empty layout
     * instead of refreshing.
     */
    fun refreshQuestions() {
        if (questionList.isEmpty()) {
            adapter.setEmptyView(2131493493)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the payment request returning RESULT_OK is handled; any other result is ignored.
        if (requestCode == Yipay.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            val payResult: String? = data?.extras?.getString("pay_result")
            val errorMessage: String? = data?.extras?.getString("error_msg")
            val extra: String? = data?.extras?.getString("extra_msg")

            when (payResult) {
                "success" -> {
                    SnackbarUtil.show(this, p_detail_container_id, "支付成功", 2131231278)
                    System.currentTimeMillis()
                    showLoadingDialog()
                    // 轮询订单支付状态
                    retryCount = 0
                    // The Timer runs OrderStatusTask on its own background thread, first after
                    // 1000 ms and then every pollIntervalMillis.
                    timer = Timer().apply {
                        schedule(OrderStatusTask(this@EliteDetailActivity), 1000L, pollIntervalMillis)
                    }
                    return
                }
                "cancel" -> return
                "fail" -> {
                    SnackbarUtil.show(this, p_detail_container_id, "支付失败", 2131231166)
                    return
                }
                "invalid" -> {
                    SnackbarUtil.show(this, p_detail_container_id, "支付客户端未安装", 2131231166)
                    return
                }
            }
            // A result other than the four known ones shows a dialog with pay_result, then
            // error_msg and extra_msg on their own lines when they are non-empty.
            var str = payResult
            if (errorMessage != null && errorMessage.isNotEmpty()) {
                str = "$str\n$errorMessage"
            }
            val message = if (extra != null && extra.isNotEmpty()) "$str\n$extra" else str
            val builder = AlertDialog.Builder(this)
            builder.setMessage(message)
            builder.setTitle("提示")
            builder.setPositiveButton("OK", null)
            builder.create().show()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both orientations dismiss the float and recompute its position from the new screen size;
        // any other value changes nothing.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                EasyFloat.dismiss("ques_elite_float")
                adjustToolbarPosition()
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                EasyFloat.dismiss("ques_elite_float")
                adjustToolbarPosition()
            }
        }
    }

    /**
     * 登录成功后继续登录前的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(event: LoginSuccessEvent) {
        // A logged-out event only stores the flag; a logged-in one resumes the action recorded in
        // pageType.
        isLoggedIn = event.isLoggedIn
        if (isLoggedIn) {
            when (pageType) {
                2 -> {
                    ARouter.getInstance()
                        .build("/main/QuesCartActivity")
                        .withInt("subject_id", subjectId)
                        .navigation()
                }
                8 -> {
                    ARouter.getInstance()
                        .build("/me/FeedbackActivity")
                        .withInt("subject_id", subjectId)
                        .withInt("QUESTION_ID", questionId)
                        .navigation()
                }
                9 -> {
                    ARouter.getInstance()
                        .build("/common/activity/CustomVideoActivity")
                        .withString("video_url", videoUrl)
                        .navigation()
                }
                else -> {
                    // With no pending action the detail reloads through the logged-in path, since
                    // access may differ after login.
                    listHelper?.show()
                    getPaperDetail()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Basket ids are only refreshed for a logged-in user.
        if (CookieSP.getBoolean("LOGGED_IN", false)) {
            RetrofitClient.create(BasketApi::class.java).getBasketQuesIds()
                .subscribe(BasketIdsObserver(this))
        }
        // Because of this reset, an action recorded before leaving survives only if the login
        // event arrives before this activity resumes.
        pageType = 1
        isLoggedIn = CookieSP.getBoolean("LOGGED_IN", false)
    }

    override fun onStop() {
        adapter.release()
        super.onStop()
    }

    override fun onDestroy() {
        // Stops polling so the status task does not keep running after the activity is gone.
        cancelPoll()
        super.onDestroy()
    }

    /**
     * 试题篮变化后刷新本专题试题的加入状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(quesBean: FavoriteQuesEvent) {
        // Events for other subjects are ignored; for this subject every flag is taken again from
        // the shared set and the whole list is refreshed.
        if (quesBean.subjectId == subjectId) {
            updateBasketBadge()
            questionList.forEach {
                it.isAddToBasket = basketQuestionIds.contains(it.id)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 更新当前浏览题目的试题篮状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(quesBean: CurrentQuesState) {
        if (currentIndex >= 0 && currentIndex < questionList.size) {
            val question = questionList[currentIndex]
            // The event's isCollect carries the basket state here; the row, the shared set and the
            // badge change only when it differs from the question's current flag.
            if (question.isAddToBasket != quesBean.isCollect) {
                question.isAddToBasket = quesBean.isCollect
                val index =
                    if (adapter.hasHeaderLayout()) currentIndex + 1 else currentIndex
                adapter.notifyItemChanged(index)
                if (question.isAddToBasket) {
                    basketQuestionIds.add(question.id)
                } else {
                    basketQuestionIds.remove(question.id)
                }
                updateBasketBadge()
            }
        }
    }

    /**
     * 更新收藏状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(quesBean: CurrentQuestionCollectState) {
        if (currentIndex >= 0 && currentIndex < questionList.size) {
            val question = questionList[currentIndex]
            // Applied only when the event's id equals the current question's id as a string.
            if (question.id.toString() == quesBean.questionId) {
                question.collect = quesBean.isCollect
                val index =
                    if (adapter.hasHeaderLayout()) currentIndex + 1 else currentIndex
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun getLayoutId(): Int {
        return 2131493167
    }

    override fun getPageTag(): String {
        // The same tag updateBasketBadge and onConfigurationChanged use, so all float lookups
        // reach the same window.
        return "ques_elite_float"
    }

    fun hideSkeleton() {
        listHelper?.hide()
    }

    /** The detail steps under the names the detail callback (CallbackDispatcher2, kind 13) calls. */
    fun dismissLoading() = hideSkeleton()
    fun hideLoader() = hideSkeleton()
    fun showPaperInfo(response: PaperDetailResponse) = bindPaperDetail(response)
    fun showQuesList(list: List<Question>?) = setQuestions(list)
    fun updateDownloadInfo(response: PaperDetailResponse) = parseExplain(response)
    fun onDetailLoaded() = refreshQuestions()
    fun showLoadError() = showEmptyView()

    /**
     * Explicit getters for the lazy view models; the first call creates each one.
     */
    fun getBasketViewModel(): QuesBasketViewModel = basketViewModel

    fun getCollectViewModel(): QuesCollectViewModel = collectViewModel

    fun getPayViewModel(): ApiViewModel = payViewModel

    /** The collect view model and reload, under the names the row taps (ItemChildClickHandler) call. */
    val detailViewModel get() = collectViewModel
    fun updateCurrentQuestion() = reload()

    /** The basket's question list (the basket centre's QUESTION_LIST read of this subject), under the name onResume asks for it by. */
    private fun BasketApi.getBasketQuesIds() =
        getNewQuestionBasketCenter(NewQuestionBasketCenterBody(subjectId, "QUESTION_LIST", CodeRegistry.lastUpdateTime))

    /**
     * Callers set pageType before calling, so the login event knows what to resume.
     */
    fun toLoginPage() {
        toLogin()
    }

    /** A toast with the message, as the all-checked tap shows it. */
    fun showMessage(message: String) = toast.ToastUtil2.show(message)

    // pageType and toLoginPage under the names the cart button's tap (ViewClickDispatcher) calls them by.
    var pendingAction by this::pageType
    fun requestLogin() = toLoginPage()

    @Download.onTaskComplete
    fun taskComplete(task: DownloadTask) {
        if (task.key == downloadKey) {
            LoadingDialogs.dismissLoadingDialog()
            FileOpenUtil.openFile(this, downloadPath)
        }
    }

    @Download.onTaskFail
    fun taskFail(task: DownloadTask?, e: Exception?) {
        if (task?.key == downloadKey) {
            // Aria下载失败时改用下载管理器重新下载
            val downloadManager = DownloadManager.getInstance()
            downloadManager.setProgressListener(DownloadRetryListener(this, e))
            downloadManager.start(downloadKey, downloadPath)
        }
    }

    @Download.onTaskRunning
    fun taskRunning(task: DownloadTask) {
        if (task.key == downloadKey) {
        }
    }

    /** A popup shown over the album (app.paper.ui.EliteDetailClickListener closes it). */
    @JvmField
    var popupHelper: popup.PopupHelper? = null

    fun onPopupClosed() {
        // Drops the reference once the popup has been closed.
        popupHelper = null
    }

    /**
     * Looks the view up with findViewById on every call; nothing is cached here.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /** The basket's float under the name app.paper.ui.EliteDetailPopupTask calls it by. */
    fun showFloatWindow(context: Context, count: Int, offsetX: Int, offsetY: Int, marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int, callback: () -> Unit) =
        showFloatView(context, count, offsetX, offsetY, marginLeft, marginTop, marginRight, marginBottom, callback)

    /**
     * Forwards every argument unchanged to showFloatView, the same as showFloatWindow.
     */
    fun showQuesBasketFloat(context: Context, count: Int, offsetX: Int, offsetY: Int, marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int, callback: () -> Unit) =
        showFloatView(context, count, offsetX, offsetY, marginLeft, marginTop, marginRight, marginBottom, callback)

    companion object
}

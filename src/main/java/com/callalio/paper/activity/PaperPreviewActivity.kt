/*
 * Shows a paper's questions in a list with a title header, and either a download footer or, when
 * previewMode is 1, a bottom toolbar plus answer details loaded from the server. A sticky
 * PaperPreviewQListEvent supplies the page fields and the question list, which is taken from the
 * application and then cleared there. The adapter copies questions on its first access, so the
 * event must be handled before initView runs. loadData requests details for non-section questions.
 * The observer writes unlocked details into the questions, appends the unlocked copies to the
 * list, and may scroll to a tip when some stayed locked.
 */
package com.callalio.paper.activity

import app.adapter4.AudioQuestionAdapter
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.LiveDataBinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.Question
import com.callalio.common.view.CommonToolbar
import com.callalio.paper.R
import app.homework.listeners.ChildClickDispatcher
import app.login.model.FlagState
import app.login.model.PaperPreviewQListEvent
import app.adapter2.MultiItemClickListener
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import app.ui.listener.ClickDispatcher
import app.ui.listener.DispatchClickListener
import app.ui.click2.ViewClickDispatcher2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.member.PaperRouteClickListener
import app.util8.DensityUtil
import app.paper.viewmodel.PaperViewModel

@Route(path = "/paper/PaperPreviewActivity")
class PaperPreviewActivity : BaseActivity() {

    /**
     * Built on first access from whatever questions holds at that moment; displayList is filled
     * only here, so later changes to questions do not reach the adapter through this list.
     */
    val adapterDelegate by lazy {
        displayList.clear()
        displayList.addAll(questions)
        AudioQuestionAdapter(displayList)
    }
    var subjectId = ""
    var paperType = "PAPER"
    var paperTitle = ""
    var paperId = "0"
    /**
     * Copied from the event's auth; 1 selects the detail request, the bottom bar and the posted
     * runnable instead of the download footer.
     */
    var previewMode = -1
    /**
     * Copied from the event's userTypeId; 1 and 2 choose which count string the footer shows, and
     * other values leave the footer text as inflated.
     */
    var displayMode = -1

    /**
     * questions holds the full list from the event, sections included; sourceQuestions starts as
     * the same list and also receives the unlocked copies appended after the detail response.
     */
    val questions = arrayListOf<Question>()
    val displayList = arrayListOf<Question>()
    val sourceQuestions = arrayListOf<Question>()

    var userRole: Int = 0
    /**
     * Copied from the event's fresh flag; when true, loadData sends no detail request, and the
     * flag is passed on to the download check.
     */
    var isAnswerHidden: Boolean = false
    var canDownload: Boolean = true

    var bannerView: View? = null
    var isFullScreen = false
    /**
     * Set by the detail observer when at least one pending copy was not unlocked; read by
     * scrollToTipIfNeeded.
     */
    var hasLockedQuestions = false
    /**
     * Deep copies of the non-section questions, marked with businessCode 2, waiting for the detail
     * response to decide which are appended to the list.
     */
    val pendingQuestions = arrayListOf<Question>()
    var overlayView: View? = null

    val viewModelDelegate: PaperViewModel by lazy {
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }

    override fun getLayoutId2(): Int = R.layout.activity_paperpreview2

    override fun initView() {
        val backImageView = (findViewCached(R.id.toolbar) as CommonToolbar).backImageView
        val layoutParams = backImageView.layoutParams
        // Both sides take the same dimension, so the back button is square.
        layoutParams.width = resources.getDimension(R.dimen.toolbar_back_size).toInt()
        layoutParams.height = resources.getDimension(R.dimen.toolbar_back_size).toInt()
        backImageView.layoutParams = layoutParams

        (findViewCached(R.id.rv) as RecyclerView).layoutManager = LinearLayoutManager(this)
        val headeView = LayoutInflater.from(this).inflate(R.layout.view_paper_head, null, false) as FrameLayout
        (headeView.getChildAt(0) as TextView).text = paperTitle
        getAdapter().let {
            it.setHeaderView(headeView)
        }
        (findViewCached(R.id.rv) as RecyclerView).adapter = getAdapter()
        getAdapter().setChildClickListener(ChildClickDispatcher(this, 4))
        getAdapter().setItemSelectListener(MultiItemClickListener(this, 2))

        /* 题目详情请求结果 */
        viewModelDelegate.questionDetailsLiveData.observe(this) { response ->
            if (response.isSuccess) {
                // Only details with auth 1 are applied; each is written both to the original
                // question and to its copy, because the copies are separate serialized objects.
                response.data?.forEach { detail ->
                    if (detail.auth == 1) {
                        // 找到对应题目，填入解析内容
                        questions.find { it.id == detail.id }?.let {
                            it.auth = detail.auth
                            it.answerImg = detail.answerImg
                            it.parseImg = detail.parseImg
                        }
                        // 同时更新 pending 列表中对应的题目
                        pendingQuestions.find { it.id == detail.id }?.let {
                            it.auth = detail.auth
                            it.answerImg = detail.answerImg
                            it.parseImg = detail.parseImg
                        }
                    }
                }
                // 过滤掉 auth != 1 的题目
                hasLockedQuestions = false
                // Removal goes through the iterator so the list can shrink while it is walked;
                // copies whose auth is still not 1 are dropped.
                val iter = pendingQuestions.iterator()
                while (iter.hasNext()) {
                    if (iter.next().auth != 1) {
                        hasLockedQuestions = true
                        iter.remove()
                    }
                }
                // 把可查看的题目追加到 sourceQuestions 和 adapter
                sourceQuestions.addAll(pendingQuestions)
                val adapter = getAdapter()
                adapter.data.addAll(pendingQuestions)
                val total = adapter.data.size
                val newCount = pendingQuestions.size
                val start = total - newCount
                // Positions shift by one when a header exists. Example: 5 items before, 3 new,
                // header present: total 8, start 5, so 3 rows from position 6 are announced as
                // inserted.
                adapter.notifyItemRangeInserted(start + (if (adapter.hasHeader()) 1 else 0), newCount)
                // When the list was empty before the append, the whole data set is refreshed as
                // well.
                if (adapter.data.size == newCount) adapter.notifyDataSetChanged()
                scrollToTipIfNeeded()
            } else {
                createDialogType3(response.msg)
            }
        }

        if (previewMode != 1) {
            LayoutInflater.from(this).inflate(R.layout.view_paper_foot, null, false)
                .let {
                    // These padding values are raw pixels, not density-scaled.
                    it.setPadding(
                        it.paddingStart,
                        60,
                        it.paddingEnd,
                        80
                    )
                    it.findViewById<View>(R.id.btn_download)!!.let { viewToClick ->
                        viewToClick.setOnClickListener(PaperRouteClickListener.PREVIEW)
                    }
                    getAdapter().let { adapter2 ->
                        adapter2.setFooterView(it)
                    }
                }

            // Both branches count only non-section questions and differ only in the string
            // resource used.
            if (displayMode == 1 && getAdapter().hasFooter()) {
                getAdapter().footerLayout?.findViewById<TextView>(R.id.pagdownload)
                    ?.text = getString(
                    R.string.download_number2,
                    questions.filterNot { it.isSection }.size
                )
            } else if (displayMode == 2 && getAdapter().hasFooter()) {
                getAdapter().footerLayout?.findViewById<TextView>(R.id.pagdownload)?.text =
                    getString(
                        R.string.download_number,
                        questions.filterNot { it.isSection }.size
                    )
            }
        } else {
            (findViewCached(R.id.rv) as RecyclerView).post(androidx.activity.OooO0o_2(this, 14))
        }

        setBottomBarVisible(true)

        (findViewCached(R.id.ivSearch) as ImageView)
            .setOnClickListener(DispatchClickListener(this, 14))
        (findViewCached(R.id.aparse) as ImageView)
            .setOnClickListener(ClickDispatcher(this, 10))
        (findViewCached(R.id.paperPay) as TextView)
            .setOnClickListener(ViewClickDispatcher2(this, 24))
    }

    override fun loadData() {
        // Details are requested only in preview mode 1 with answers not hidden; without a
        // repository nothing is bound and the observer never fires.
        if (!isAnswerHidden && previewMode == 1) {
            val quesIds = questions.filterNot { it.isSection }
                .joinToString(",") { it.id.toString() }
            val browserWidth =
                (DensityUtil.getScreenWidth(this) - 60).toString()
            val viewModel = viewModelDelegate
            val map = HashMap<String, String>()
            map["subjectId"] = subjectId
            map["quesIds"] = quesIds
            map["browserWidth"] = browserWidth
            val repository = viewModel.repository
            if (repository != null) {
                LiveDataBinder.bind(viewModel.questionDetailsLiveData, repository.service.getQuestionDetails(map))
            }
        }
    }

    override fun initData() {
    }

    fun startDownloadCheck() {
        // The paper counts as having audio if any question, sections included, has a non-blank
        // audio value.
        val hasAudio = questions.any { !it.audio.isNullOrBlank() }
        val role = when (userRole) {
            1 -> "TEACHER"; 2 -> "STUDENT"; else -> "NORMAL"
        }
        val dlable = if (canDownload) "NORMAL" else "NONE"
        DownloadCheckActivity.start(this, paperType, paperId, hasAudio, 0, isAnswerHidden, -1, paperTitle)
    }

    fun scrollToTipIfNeeded() {
        // Needs both a locked question and a banner view; otherwise nothing scrolls.
        if (hasLockedQuestions && bannerView != null) {
            (findViewCached(R.id.rv) as RecyclerView?)?.let { rv ->
                // Brings the locked-questions tip into view once the new rows are laid out.
                rv.post { bannerView?.let { rv.smoothScrollBy(0, it.top) } }
            }
        }
    }

    // ───────────────── 全屏模式 ─────────────────────────────────────────────────
    // 切换全屏 / 退出全屏
    fun toggleFullScreen() {
        isFullScreen = !isFullScreen
        if (isFullScreen) {
            setBottomBarVisible(false)
            // 状态栏高度占位
            val placeholder = findViewCached(R.id.statusBarPlaceholder)!!
            placeholder.visibility = View.VISIBLE
            val lp = placeholder.layoutParams
            // The platform status bar height is looked up by name; if that resource is absent, the
            // placeholder gets height 0.
            val resId = placeholder.context.resources.getIdentifier("status_bar_height", "dimen", "android")
            lp.height = if (resId > 0) placeholder.context.resources.getDimensionPixelSize(resId) else 0
            placeholder.layoutParams = lp
            (findViewCached(R.id.toolbar) as CommonToolbar).visibility = View.GONE
            findViewCached(R.id.statusBarPlaceholder)!!.visibility = View.VISIBLE
        } else {
            // The bottom bar only reappears in preview mode 1, because setBottomBarVisible also
            // checks previewMode.
            setBottomBarVisible(true)
            (findViewCached(R.id.toolbar) as CommonToolbar).visibility = View.VISIBLE
            findViewCached(R.id.statusBarPlaceholder)!!.visibility = View.GONE
        }
    }

    // 设置底部bar可见性
    fun setBottomBarVisible(visible: Boolean) {
        // Shown only when asked to and previewMode is 1; any other mode keeps the bar hidden.
        if (visible && previewMode == 1) {
            (findViewCached(R.id.bottomUtilsContainer) as ConstraintLayout).visibility = View.VISIBLE
        } else {
            (findViewCached(R.id.bottomUtilsContainer) as ConstraintLayout).visibility = View.GONE
        }
    }

    /**
     * Sticky, so an event posted before this activity subscribes is still delivered; it runs on
     * the main thread and fills every field that the views and the adapter read later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Throws(IOException::class, ClassNotFoundException::class)
    fun onEvent(message: PaperPreviewQListEvent) {
        // 1. 保存页面元数据
        subjectId   = message.subjectId
        paperId     = message.paperId
        previewMode = message.auth
        displayMode = message.userTypeId
        paperType   = message.downloadPaperType
        paperTitle  = message.title
        isAnswerHidden = message.fresh

        // 2. 从 Application 取出题目列表
        val raw: List<Question> = BaseApplication.getInstance().getPaperQuesList()

        // 3. 重置 businessCode
        raw.forEach { q -> q.businessCode = 0 }

        // 4. 填充 questions 和 sourceQuestions
        questions.clear()
        // questions and sourceQuestions share the same Question objects, so a change made through
        // one list shows in the other.
        questions.addAll(raw)

        sourceQuestions.clear()
        sourceQuestions.addAll(raw)

        // 5. 序列化深拷贝每道非章节题目
        val copies = raw.filterNot { it.isSection }.map { q ->
            val bos = ByteArrayOutputStream()
            // The round trip through Java serialization needs Question to be serializable;
            // otherwise an exception is thrown from this handler.
            ObjectOutputStream(bos).writeObject(q)
            val bis = ByteArrayInputStream(bos.toByteArray())
            val copy = ObjectInputStream(bis).readObject() as Question
            // Copies are marked 2 while the originals were reset to 0, which tells copies from
            // originals.
            copy.businessCode = 2
            copy
        }
        // 6. 转为列表
        val newList = copies.toList()
        // 7. 存入 pendingQuestions
        pendingQuestions.clear()
        pendingQuestions.addAll(newList)

        // 8. 清空全局题目列表
        BaseApplication.getInstance().clearPaperQuesList()
    }

    override fun onStop() {
        super.onStop()
        getAdapter().let {
            // Only an adapter that holds a player releases it on stop.
            if (it.player != null) {
                it.release()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FlagState) {
        // A login change can affect every row, so the whole list is redrawn.
        getAdapter().setLoggedIn(event.isLoggedIn)
        getAdapter().notifyDataSetChanged()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    fun getAdapter(): AudioQuestionAdapter = adapterDelegate

    val viewCache = mutableMapOf<Int, View?>()
    /**
     * Only non-null lookups are cached, so an id that was missing is searched again on the next
     * call.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    companion object {
        /** The companion under the name the preview's item click reads it by. */
        @JvmField
        val companion = this
    }
}

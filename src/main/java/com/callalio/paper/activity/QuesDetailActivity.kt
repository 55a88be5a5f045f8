/*
 * Shows one or more questions as pages of a NoScrollViewPaper, taken from a comma-separated id
 * string in the launching intent, and gives each page a PageSwitcher to step to a neighbouring
 * page. initData reads the subject, login flag and source extras and may load basket ids from the
 * application. initView builds the pages and passes subjectId, isFromMWeb and downloadType to each
 * one, so those must already be set for the pages to get them. initListener reports the current
 * question to ResourceDetailTracker. A floating basket button named "ques_detail_float" is rebuilt
 * on rotation, and its badge is capped at 99+.
 */
package com.callalio.paper.activity

import app.ui.adapter.FragmentTabAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lzf.easyfloat.EasyFloat
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.view.NoScrollViewPaper
import com.callalio.paper.R
import com.callalio.paper.fragment.QuesDetailFragment
import kotlinx.android.synthetic.main.activity_ques_detail.*
import listener.SubjectClickListener
import app.util8.PrefsHelper
import app.member.PaperRouteClickListener
import app.playback.ResourceDetailTracker
import app.paper.ui.QuesDetailPopupTask
import kotlin.math.max
import kotlin.math.min

@Route(path = "/paper/QuesDetailActivity")
class QuesDetailActivity : BaseActivity() {
    /**
     * Comma-separated question ids; a missing extra becomes empty, which initView rejects with a
     * dialog.
     */
    private val questionId: String by lazy {
        intent.getStringExtra("QUESTION_ID") ?: ""
    }
    /**
     * Page to open first; initView rejects it when it is not below the number of ids.
     */
    private val index: Int by lazy {
        intent.getIntExtra("index", 0)
    }
    private val title: String by lazy {
        intent.getStringExtra("QUES_TITLE") ?: ""
    }
    var loggedIn = false

    /** loggedIn under the name DetailCartAction reads and the page's start sets. */
    @set:JvmName("updateLoggedIn")
    var isLoggedIn by ::loggedIn
    /**
     * Stays -1 when the extra is absent, and initData then replaces it with the stored default.
     */
    var subjectId = 0
    private var isFromMWeb = false
    private var downloadType = ""
    /**
     * Its size becomes the badge count when the float is rebuilt after rotation; it is filled only
     * when the subject is the stored default one.
     */
    private var basketQuesIds = hashSetOf<Int>()
    var quesIds: List<String> = emptyList()

    /**
     * Moves the pager one page and clamps to the id list, so with 3 ids, forward from index 2
     * gives min(3, 2) = 2 and the page stays put; back from 0 stays at 0.
     */
    class PageSwitcher(
        private val pager: NoScrollViewPaper,
        private val activity: QuesDetailActivity
    ) : (Int, Boolean, View, View, View, View) -> Unit {
        override fun invoke(
            index: Int, forward: Boolean,
            tvLast: View, ivLast: View,
            tvNext: View, ivNext: View
        ) {
            pager.currentItem = if (forward) {
                min(index + 1, activity.quesIds.size - 1)
            } else {
                max(0, index - 1)
            }
        }
    }

    override fun getLayoutId2() = R.layout.activity_ques_detail
    override fun getPageTag() = "ques_detail_float"

    @SuppressLint("SetTextI18n")
    override fun initView() {
        if (title.isNotEmpty()) {
            toolbar.titleView.text = title
        }
        // Splitting an empty string gives one empty element, so the size check alone would pass;
        // the blank check below catches it.
        quesIds = questionId.split(",")
        if (questionId.isNullOrBlank() || quesIds.size <= index) {
            createDialogType3(getString(R.string.string_ques_detail_invalid_ques_id))
            return
        }
        val viewPaper = findViewById<NoScrollViewPaper>(R.id.viewPager)
        val quesFragments = mutableListOf<QuesDetailFragment>()
        // Counts ids, not valid pages, so it is true even when only one id parses.
        val isMuti = quesIds.size > 1
        // A non-numeric id gets no page and opens a dialog; the remaining pages are numbered by
        // their place in the pager.
        quesIds.forEachIndexed { position, quesId ->
            try {
                val fragment = QuesDetailFragment.newInstance(
                        quesFragments.size,
                        subjectId,
                        quesId.toInt(),
                        isMuti,
                        isFromMWeb,
                    downloadType)
                quesFragments.add(fragment)
            } catch (e: NumberFormatException) {
                createDialogType3("Invalid question ID: $quesId")
            }
        }
        val myAdapter = FragmentTabAdapter(supportFragmentManager, quesFragments, null)
        viewPaper.adapter = myAdapter
        viewPaper.setScanScroll(false)
        // Set after the adapter so that the page at index exists.
        viewPaper.currentItem = index
        // Keeps one page on each side alive, so the next or previous question is already built
        // when PageSwitcher moves to it.
        viewPaper.offscreenPageLimit = 1

        // Set after the adapter, so each page's callback moves this pager.
        quesFragments.forEach {
            it.callback = PageSwitcher(viewPaper, this)
        }
        toolbar.setRightText(
            resources.getString(R.string.common_error_recovery),
            R.color.icon_bule_color,
            PaperRouteClickListener.QUES_DETAIL
        )
        toolbar.setLeftImage(R.drawable.ic_back, true)
        toolbar.setOnLeftImgClickListener(SubjectClickListener(this, 13))
    }

    override fun initData() {
        // Set through the delegate, so it writes loggedIn.
        isLoggedIn = PrefsHelper.getBoolean("LOGGED_IN", false)
        subjectId = intent.getIntExtra("subject_id", -1)
        isFromMWeb = intent.getBooleanExtra("IS_FROM_M_WEB", false)
        downloadType = intent.getStringExtra("DOWNLOAD_TYPE") ?: "QUESTION"
        val defaultSubjectId = PrefsHelper.getInt("SUBJECT_ID")
        // For example, with no subject_id extra the value -1 becomes the stored SUBJECT_ID, and
        // the basket ids are loaded. An explicit other subject keeps its own id and an empty
        // basket.
        if (subjectId == -1 || subjectId == defaultSubjectId) {
            subjectId = defaultSubjectId
         basketQuesIds = BaseApplication.getInstance().getBasketQuesIdList()
        }
        if (isFromMWeb) {
            toolbar.setIsFromMWeb(isFromMWeb)
        }
    }

    override fun initListener() {
        // Picks the numeric id at the pager's current position and falls back to the raw id. With
        // ids "12,ab,34" and item 1, the numeric list is [12, 34], so 34 is reported.
        ResourceDetailTracker.trackResourceDetailView(
            this,
            subjectId.toString(),
            quesIds.filter { it.toIntOrNull() != null }.getOrNull(viewPager.currentItem)
                ?: quesIds[viewPager.currentItem],
            null, null,
            null, null
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In landscape a showing float is rebuilt for the new screen size and a hidden one is
        // dismissed. In portrait only a showing float is rebuilt.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val isShow = EasyFloat.isShow("ques_detail_float")
            if (isShow) {
                EasyFloat.dismiss("ques_detail_float")
                showFloatWindow(basketQuesIds.size)
            } else {
                EasyFloat.dismiss("ques_detail_float")
            }
        }else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val isShow = EasyFloat.isShow("ques_detail_float")
            if (isShow) {
                EasyFloat.dismiss("ques_detail_float")
                showFloatWindow(basketQuesIds.size)
            }
        }
    }
    /** updateFloatBadge, as the question detail page calls it on start. */
    fun initFloatBadge(count: Int) = updateFloatBadge(count)

    /**
     * For example, 150 shows "99+", 7 shows "7", and 0 or less hides the badge. Nothing happens
     * when no float view exists.
     */
    fun updateFloatBadge(count: Int) {
        // 获取悬浮窗布局对象并更新角标
        val floatView = EasyFloat.getFloatView("ques_detail_float")
        floatView?.let {
            val badgeTextView = it.findViewById<TextView>(R.id.tv_badge_count)
            if (count <= 0) {
                badgeTextView.visibility = View.GONE
            } else {
                badgeTextView.visibility = View.VISIBLE
                if (count > 99) {
                    badgeTextView.text = "99+"
                } else {
                    badgeTextView.text = count.toString()
                }
            }
        }
    }
    /** The basket's float and the cached view under the names the float's start task (QuesDetailPopupTask) calls. */
    fun showFloatWindow(context: Context, count: Int, offsetX: Int, offsetY: Int, marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int, callback: () -> Unit) =
        showFloatView(context, count, offsetX, offsetY, marginLeft, marginTop, marginRight, marginBottom, callback)

    fun findCachedViewById(id: Int): View? = findCachedView(id)

    /**
     * Dismisses any showing float first, so the task builds the only copy. It then reads the
     * screen size in pixels for the current orientation and queues the build on the toolbar, so it
     * runs after the current UI pass.
     */
    fun showFloatWindow(size:Int) {//展示悬浮按钮
        val isShow = EasyFloat.isShow("ques_detail_float")
        if (isShow) {
            EasyFloat.dismiss("ques_detail_float")
        }
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)

        val screenWidth = displayMetrics.widthPixels
        val wm2 = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val displayMetrics2 = DisplayMetrics()
        wm2.defaultDisplay.getMetrics(displayMetrics2)

        val screenHeight = displayMetrics2.heightPixels
        toolbar.post(QuesDetailPopupTask(this, size,screenWidth,screenHeight))
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Opens with no title on the first page, with download type "QUESTION".
         */
        fun start(context: Context, ids: String, subjectId: Int?) {
            launch(context, ids, subjectId, "", 0,"QUESTION" )
        }

        fun launch(
            context: Context,
            paperIds: String,
            subjectId: Int?,
            title: String?,
            index: Int?,
            downType:String?
        ) {
            val intent = Intent(context, QuesDetailActivity::class.java)
            // Extras use the same keys the activity reads; a null title makes QUES_TITLE read as
            // empty, so the default toolbar title stays.
            intent.run {
                putExtra("QUESTION_ID", paperIds)
                putExtra("subject_id", subjectId)
                putExtra("QUES_TITLE", title)
                putExtra("index", index)
                putExtra("DOWNLOAD_TYPE", downType)
                context.startActivity(intent)
            }
        }
    }
}

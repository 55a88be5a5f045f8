/*
 * A search screen that shows results for one keyword in three pager tabs (questions, papers,
 * albums) and keeps a floating basket badge up to date. initData passes the keyword to each
 * fragment through its arguments, and the IME search action re-runs the search on every fragment
 * already attached. The basket float is placed after the pager lays out and is rebuilt on
 * rotation. Its badge is refreshed from the application's basket id list on resume and on EventBus
 * events. A cart tap sets cartNavigationPending and calls startVerifyLogin; a later ToggleState
 * event with isSelected set then opens the cart screen.
 */
package com.callalio.paper.activity

import app.paper.ui.PopupLayoutRunnable
import kotlin.jvm.internal.Ref
import app.ui.adapter.FragmentTabAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.paper.R
import com.callalio.paper.fragment.SearchEliteFragment
import com.callalio.paper.fragment.SearchPaperFragment
import com.callalio.paper.fragment.SearchQuesFragment
import events.BasketCountEvent
import com.lzf.easyfloat.core.FloatingWindowManager
import app.login.model.FlagState
import app.login.model.ToggleState
import kotlinx.android.synthetic.main.activity_search_paper_question.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util8.PrefsHelper

class SearchPaperQuesActivity : BaseActivity() {

    /**
     * Set from the LOGGED_IN preference in initData, with false as the default.
     */
    var loggedIn = false
    /**
     * Read from the SUBJECT_ID preference. It filters BasketCountEvent and is passed to the cart
     * screen as subject_id.
     */
    var subjectId = 0
    /**
     * Filled from the KEYWORD extra in initData and left empty when the extra is absent.
     */
    private var keyword = ""

    /**
     * Set by a cart tap and cleared once the ToggleState handler navigates. onResume also clears
     * it, so a stale tap cannot open the cart later.
     */
    var cartNavigationPending = false

    /** The companion's showProgress, as the basket float's taps (SearchPaperQuesCartClick/Tap) call it. */
    fun showProgress() = showProgress(this)

    /**
     * Held by reference to the application's list, so updateBasketCount always reads its current
     * size.
     */
    val basketQuesIds = BaseApplication.getInstance().basketQuesIdList

    /**
     * The order must match the order in which initData adds the fragments, because the adapter
     * pairs titles and fragments by position.
     */
    private val tabTitles = arrayListOf("试题", "试卷", "专辑")
    private val fragments = ArrayList<Fragment>()
    private lateinit var pagerAdapter: FragmentTabAdapter
    private lateinit var searchQuesFragment: SearchQuesFragment
    private lateinit var searchPaperFragment: SearchPaperFragment
    private lateinit var searchEliteFragment: SearchEliteFragment

    override fun getLayoutId2(): Int = R.layout.activity_search_paper_question
    override fun getPageTag(): String = "search_list_float"

    override fun initView() {
        common_toolbar_top_space_view.apply {
            visibility = View.VISIBLE
            layoutParams = layoutParams.apply {
                // Uses the platform's status_bar_height dimen so the spacer matches the status
                // bar; if the id is not found, the height is 0.
                height = with(context.resources) {
                    val id = getIdentifier(
                        "status_bar_height", "dimen", "android"
                    )
                    if (id > 0) getDimensionPixelSize(id) else 0
                }
            }
        }
        var topSpace = resources.getDimension(R.dimen.y140)
        // Posted so the float is positioned only after the pager has been laid out.
        vp_content.post { showFloatView(topSpace) }
        et_search_content.setText(keyword)
        et_search_content.setSelection(keyword.length)
        et_search_content.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = et_search_content?.text?.toString() ?: ""
                // The length is checked on the trimmed text, but the untrimmed text is what gets
                // searched; for example, " a " trims to length 1 and shows the dialog.
                if (content.trim().length in 2..40) {
                    // Fragments not yet added to the pager are skipped here.
                    if (searchQuesFragment.isAdded && !searchQuesFragment.isDetached) {
                        searchQuesFragment.apply {
                            this.keyword = content
                            // Paging is reset to the first page before the reload, so new results
                            // replace the old pages rather than being appended to them.
                            pageIndex = 1
                            pageStateHelper?.initStateNoOthers()
                            loadQuestions()
                        }
                    }
                    if (searchPaperFragment.isAdded && !searchPaperFragment.isDetached) {
                        searchPaperFragment.apply {
                            this.keyword = content
                            pageIndex = 1
                            pageLoader?.initStateNoOthers()
                            searchPapers()
                        }
                    }
                    if (searchEliteFragment.isAdded && !searchEliteFragment.isDetached) {
                        searchEliteFragment.apply {
                            this.keyword = content
                            refresh()
                        }
                    }
                } else {
                    createDialogType1(getString(R.string.toast_keyword_empty_hint))
                }
                // The keyboard is hidden whether the search ran or the dialog was shown.
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(
                    0,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                // Returning true consumes the search action; any other action returns false and
                // keeps its default handling.
                true
            } else {
                false
            }
        }
        btn_back.setOnClickListener { finish() }
        btn_cancel.setOnClickListener { finish() }
        val tvBasketCount: TextView = findViewById(R.id.tv_basket_count)
        // The tap only starts login verification; navigation waits for the ToggleState event.
        btn_cart.setOnClickListener {
            cartNavigationPending = true
            showProgress(this)
        }
    }

    /** The basket float, placed by PopupLayoutRunnable once the pager is laid out. */
    private fun showFloatView(topSpace: Float) = PopupLayoutRunnable(this, Ref.FloatRef().also { it.element = topSpace }).run()

    /**
     * Sets the badge on the basket float from the basket size. For example, 0 hides the badge, 7
     * shows "7" and 150 shows "99+".
     */
    fun updateBasketCount() {
        val size = basketQuesIds.size
        val layout = FloatingWindowManager.getHelper(getPageTag())?.config?.layoutView
        // When there is no layout for getPageTag(), the badge is left untouched.
        if (layout != null) {
            val tvCart = layout.findViewById<TextView>(R.id.tv_cart)
            if (size <= 0) {
                tvCart.visibility = View.GONE
            } else {
                tvCart.visibility = View.VISIBLE
                if (size > 99) {
                    tvCart.text = "99+"
                } else {
                    tvCart.text = size.toString()
                }
            }
        }
    }

    override fun initData() {
        loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)
        subjectId = PrefsHelper.getInt2("SUBJECT_ID")
        keyword = intent.getStringExtra("KEYWORD").orEmpty()

        // Each page gets the keyword through its arguments
        searchQuesFragment = SearchQuesFragment().also {
            it.arguments = Bundle().apply { putString("KEYWORD", keyword) }
        }
        searchPaperFragment = SearchPaperFragment().also {
            it.arguments = Bundle().apply { putString("KEYWORD", keyword) }
        }
        searchEliteFragment = SearchEliteFragment().also {
            it.arguments = Bundle().apply { putString("KEYWORD", keyword) }
        }
        fragments.add(searchQuesFragment)
        fragments.add(searchPaperFragment)
        fragments.add(searchEliteFragment)
        // The adapter receives the fragments and titles in the same order, and the tab layout then
        // takes its tabs from the pager.
        pagerAdapter = FragmentTabAdapter(supportFragmentManager, fragments, tabTitles)
        vp_content.adapter = pagerAdapter
        tl_tabs.setupWithViewPager(vp_content)
        tl_tabs.applyTitles(tabTitles, R.dimen.y48, R.dimen.y44, R.color.blue_theme, R.color.text_color1, true)
    }

    override fun initListener() {
    }

    /**
     * On a switch to landscape or portrait, waits for the tab bar's next layout, dismisses the
     * current float and shows it again at a recomputed top space. Each listener removes itself, so
     * it runs only once.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tl_tabs?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    FloatingWindowManager.dismiss(getPageTag(), false)
                    var topSpace = resources.getDimension(R.dimen.y140)
                    vp_content.post { showFloatView(topSpace) }
                    tl_tabs?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            tl_tabs?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    FloatingWindowManager.dismiss(getPageTag(), false)
                    var topSpace = resources.getDimension(R.dimen.y140)
                    vp_content.post { showFloatView(topSpace) }
                    tl_tabs?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToggleState) {
        // Navigates only when a cart tap is still pending. Clearing the flag means one tap gives
        // at most one navigation.
        if (event.isSelected && cartNavigationPending) {
            ARouter.getInstance()
                .build("/main/QuesCartActivity")
                .withInt("subject_id", subjectId)
                .navigation()
            cartNavigationPending = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BasketCountEvent) {
        // Only events whose max equals subjectId refresh the badge.
        if (event.max == subjectId) {
            updateBasketCount()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FlagState) {
        // A FlagState event refreshes the badge with no subject check.
        updateBasketCount()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the badge on every return to the screen, so it reflects basket changes made on
        // other screens.
        updateBasketCount()
        cartNavigationPending = false
    }

    companion object {
        /**
         * The keyword may be null; initData turns a missing extra into an empty string.
         */
        fun start(context: Context, keyword: String?) {
            val intent =
                Intent(context, SearchPaperQuesActivity::class.java).putExtra("KEYWORD", keyword)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showProgress(activity: SearchPaperQuesActivity) {
            activity.startVerifyLogin()
        }
    }
}

/*
 * Shows a set of English reading papers, one per page, with one fragment for each comma-separated
 * paper id passed in the intent. initView builds the pages and wires each fragment's previous/next
 * callback to move the pager, and the toolbar translation switch goes through
 * SwitchChangeListener. Event-bus events then toggle the toolbar's right view or start the
 * download of whichever paper the pager is showing, and that download first checks the stored
 * login flag.
 */
package com.callalio.paper.activity

import app.ui.adapter.FragmentTabAdapter
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.suke.widget.SwitchButton
import com.callalio.common.base.BaseActivity
import com.callalio.common.view.NoScrollViewPaper
import com.callalio.paper.R
import com.callalio.paper.fragment.EnglishReadDetailFragment
import app.bean.FlagHolder
import app.bean.flag
import kotlinx.android.synthetic.main.cy_english_read_detail_activity.*
import app.ui.click2.ClickActionListener
import app.login.model.FlagState
import org.greenrobot.eventbus.Subscribe
import app.util8.PrefsHelper
import app.paper.ui.BooleanStateViewModel
import app.paper.ui.SwitchChangeListener
import kotlin.math.max
import kotlin.math.min

@Route(path = "/paper/EnglishReadDetailActivity")
class EnglishReadDetailActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra keys and the column type codes that columnType is compared against.
         */
        private const val PAPER_IDS = "PAPER_IDS"
        private const val COLUMN_TYPE = "english_column_type"
        private const val INDEX = "index"
        private const val SHOW_OFFICIAL = "show_official"
        private const val NOVEL = "4"
        private const val HOT_SPOT = "3"
        private const val COLUMN_ID = "column_id"
        private const val MY = "1"
    }

    private var paperIdList: List<String> = emptyList()
    /**
     * Intent extras are read lazily, so they are first read during initView; missing string extras
     * fall back to an empty string or "0".
     */
    private val initialIndex by lazy { intent.getIntExtra(INDEX, 0) }
    private val paperIds by lazy { intent.getStringExtra(PAPER_IDS) ?: "" }
    private val columnType by lazy { intent.getStringExtra(COLUMN_TYPE) ?: "0" }
    private val showOfficial by lazy { intent.getBooleanExtra(SHOW_OFFICIAL, false) }
    private val columnId by lazy { intent.getStringExtra(COLUMN_ID) ?: "" }
    /**
     * Exposed as a field so other classes can reach the activity-scoped BooleanStateViewModel; it
     * is created on first access.
     */
    @JvmField
    val viewModelLazy = lazy {
        ViewModelProviders.of(this).get(BooleanStateViewModel::class.java)
    }

    /** State of the translation switch; SwitchChangeListener copies it into the view model. */
    @JvmField
    var switchChecked = false

    override fun getLayoutId2(): Int = R.layout.cy_english_read_detail_activity

    override fun initView() {
        PrefsHelper.getInt("USER_TYPE_ID", 0)
        paperIdList = paperIds.split(",")
        // No paper ids were passed and the start index leaves nothing to show
        if ((paperIds.isNullOrBlank() && paperIdList.size <= (initialIndex + 1))) {
            createDialogType3(getString(R.string.unSupported))
            return
        }
        // Novel and hot-spot columns get one title and every other column type gets the other.
        if (columnType == NOVEL || columnType == HOT_SPOT) {
            toolbar.titleView.text = "热点解读"
        } else {
            toolbar.titleView.text = "阅读详情"
        }
        toolbar.customRightView.visibility = View.GONE

        // The download button is hidden only for the "my" column type.
        if (columnType == MY) {
            tvDownLoad.visibility = View.GONE
        } else {
            tvDownLoad.visibility = View.VISIBLE
        }
        val viewPager = findViewById<NoScrollViewPaper>(R.id.viewpager)
        val fragments = arrayListOf<Fragment>()
        // Each fragment's index argument equals its pager position, and paperIdList shares that
        // order; loadCurrentPaper depends on this.
        paperIdList.forEachIndexed { index, paperId ->
            val fragment = EnglishReadDetailFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            bundle.putString("paper_id", paperId)
            bundle.putString("column_type", columnType)
            bundle.putBoolean("show_official", showOfficial)
            bundle.putString("column_id", columnId)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        viewPager.adapter = FragmentTabAdapter(supportFragmentManager, fragments, null)
        viewPager.setScanScroll(false)
        // The pager opens on the requested paper.
        viewPager.currentItem = initialIndex
        fragments.forEach {
            // Moves the pager to the previous or next paper, clamped to the list bounds
            (it as EnglishReadDetailFragment).clickHandler2 = { position, isNext, tvLast, ivLast, tvNext, ivNext ->
                viewPager.currentItem = if (isNext) min(position + 1, paperIdList.size - 1)
                else max(0, position - 1)
            }
        }
        toolbar.backImageView.setColorFilter(ContextCompat.getColor(this, R.color.color_black1), PorterDuff.Mode.SRC_IN)
        // The switch listener gets every fragment plus the pager and activity, so a toggle can
        // reach all pages.
        toolbar.findViewById<SwitchButton>(R.id.swb_meaning).setOnCheckedChangeListener(
            SwitchChangeListener(
                fragments,
                viewPager,
                this
            )
        )
        tvDownLoad.setOnClickListener(ClickActionListener(this, 19))
    }

    @Subscribe
    fun onEvent(event: FlagHolder) {
        if (event.flag) {
            toolbar.customRightView.visibility = View.VISIBLE
        } else {
            toolbar.customRightView.visibility = View.GONE
        }
    }

    @Subscribe
    fun onEvent(event: FlagState) {
        if (event.flag) {
            loadCurrentPaper()
        }
    }

    /**
     * Opens DownloadCheckActivity for the paper id at the pager's current position when the stored
     * login flag is set, and otherwise starts login verification.
     */
    fun loadCurrentPaper() {
        if (PrefsHelper.getBoolean("LOGGED_IN", false)) {
            val viewPager = findViewById<NoScrollViewPaper>(R.id.viewpager)
            DownloadCheckActivity.startActivity(
                this,
                "COLUMN",
                paperIdList[viewPager.currentItem],
                false
            )
        } else {
            startVerifyLogin()
        }
    }

    override fun initData() {

    }

    override fun initListener() {
    }

}

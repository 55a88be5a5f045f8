/*
 * Shows the history screen as a ViewPager of question and paper fragments, plus a special fragment
 * unless the study level is 4, with a text tab layout bound to the pager. initData fills the
 * shared titles and fragments lists, and initView hands those same lists to the adapter and the
 * tab layout. Every fragment gets the stored subject id as its subject_id argument. After a
 * rotation, a one-time layout listener asks the visible fragment to lay out its float window or
 * update its list height.
 */
package com.callalio.paper.activity

import app.ui.adapter.FragmentTabAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseFragment
import com.callalio.common.view.CommonTextTabLayout
import com.callalio.paper.R
import com.callalio.paper.fragment.HistoryPaperFragment
import com.callalio.paper.fragment.HistoryQuesFragment
import com.callalio.paper.fragment.HistorySpecialFragment
import screen.ScreenHelper
import app.util8.PrefsHelper

@Route(path = "/paper/MyHistoryActivity")
class MyHistoryActivity : BaseActivity() {

    private lateinit var pagerAdapter: FragmentTabAdapter

    /**
     * Fragments by tab index: 0 questions, 1 papers, and 2 special when present.
     * onConfigurationChanged casts by these indices.
     */
    private val fragments = ArrayList<BaseFragment>()

    /**
     * Tab titles, kept in the same order as fragments.
     */
    private val titles = ArrayList<String>()

    /**
     * Read from preferences on first use, then kept for the life of the activity.
     */
    private val subjectId by lazy { PrefsHelper.getInt2("SUBJECT_ID") }

    /**
     * Only compared with 4, to decide whether the special tab exists.
     */
    private val studyLevelId by lazy {
        PrefsHelper.getInt2("STUDY_LEVEL_ID")
    }

    override fun getLayoutId2(): Int {
        return R.layout.paper_activity_history
    }

    override fun initListener() {

    }

    override fun initView() {
        pagerAdapter = FragmentTabAdapter(supportFragmentManager, fragments, titles)
        findViewById<ViewPager>(R.id.vp_history).adapter = pagerAdapter
        findViewById<ViewPager>(R.id.vp_history).offscreenPageLimit = 0
        findViewById<CommonTextTabLayout>(R.id.tab_history).setupWithViewPager(findViewById<ViewPager>(R.id.vp_history))
        // Passes the same titles list the adapter uses, so the tab labels match the pages.
        findViewById<CommonTextTabLayout>(R.id.tab_history).setTitles(
            titles,
            R.dimen.sp_13,
            R.dimen.sp_13,
            R.color.theme,
            R.color.white
        )
    }

    override fun initData() {
        // Titles are added in the same order as their fragments, so index i of both lists is the
        // same tab.
        titles.add(getString(R.string.paper_history_title_question))
        titles.add(getString(R.string.paper_history_title_test))
        val quesFragment = HistoryQuesFragment()
        // Each tab gets its own Bundle, all holding the same subject id.
        quesFragment.arguments = Bundle().apply { putInt("subject_id", subjectId) }
        fragments.add(quesFragment)
        val paperFragment = HistoryPaperFragment()
        paperFragment.arguments = Bundle().apply { putInt("subject_id", subjectId) }
        fragments.add(paperFragment)
        // The special tab is skipped for study level 4
        if (studyLevelId != 4) {
            titles.add(getString(R.string.paper_history_title_special))
            val specialFragment = HistorySpecialFragment()
            specialFragment.arguments = Bundle().apply { putInt("subject_id", subjectId) }
            fragments.add(specialFragment)
        }
    }

    /**
     * Both branches wait for the next global layout, so the fragments adjust to the new layout
     * rather than the old one.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                val layoutListener: ViewTreeObserver.OnGlobalLayoutListener =
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Only tabs 0 and 1 react; a special tab at index 2 gets no call.
                            when (findViewById<ViewPager>(R.id.vp_history).currentItem) {
                                0 -> {
                                    // The cast relies on initData putting the HistoryQuesFragment
                                    // at index 0.
                                    if (fragments.isNotEmpty()) {
                                        (fragments[findViewById<ViewPager>(R.id.vp_history).currentItem] as HistoryQuesFragment?)?.layoutFloatWindow()
                                    }
                                }

                                1 -> {
                                    if (fragments.isNotEmpty()) {
                                        (fragments[findViewById<ViewPager>(R.id.vp_history).currentItem] as HistoryPaperFragment?)?.updateListHeight()
                                    }
                                }

                                else -> {}
                            }
                            //监听执行完成后移除，避免重复执行
                            findViewById<ViewPager>(R.id.vp_history).viewTreeObserver.removeOnGlobalLayoutListener(
                                this
                            )
                        }
                    }
                // A new listener is added on every change to landscape and is used once.
                findViewById<ViewPager>(R.id.vp_history).viewTreeObserver
                    .addOnGlobalLayoutListener(layoutListener)

            }

            Configuration.ORIENTATION_PORTRAIT -> {
                val layoutListener: ViewTreeObserver.OnGlobalLayoutListener =
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Only the portrait branch refreshes ScreenHelper for this page, and
                            // it does so before the fragment adjustments.
                            ScreenHelper.refresh(pageTag, false)
                            when (findViewById<ViewPager>(R.id.vp_history).currentItem) {
                                0 -> {
                                    if (fragments.isNotEmpty()) {
                                        (fragments[findViewById<ViewPager>(R.id.vp_history).currentItem] as HistoryQuesFragment?)?.layoutFloatWindow()
                                    }
                                }

                                1 -> {
                                    if (fragments.isNotEmpty()) {
                                        (fragments[findViewById<ViewPager>(R.id.vp_history).currentItem] as HistoryPaperFragment?)?.updateListHeight()
                                    }
                                }

                                else -> {}
                            }
                            //监听执行完成后移除，避免重复执行
                            findViewById<ViewPager>(R.id.vp_history).viewTreeObserver.removeOnGlobalLayoutListener(
                                this
                            )
                        }
                    }
                findViewById<ViewPager>(R.id.vp_history).viewTreeObserver
                    .addOnGlobalLayoutListener(layoutListener)

            }
        }
    }

}

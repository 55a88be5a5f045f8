/*
 * Shows one online homework's replies to be corrected, split into three tabs by reply status.
 * loadData asks the SummerChallengeViewModel for the homework detail, and the replyList observer
 * set up in initData does the rest on each answer. The observer sorts replies by status, publishes
 * the three lists to HomeworkDataHolder, builds count-labelled tabs with one fragment per status,
 * and attaches them to the view pager. A RefreshHomeworkEvent repeats the load, so each later
 * answer rebuilds the lists, labels and pages.
 */
package com.callalio.homework.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.view.CommonTextTabLayout
import com.callalio.common.view.NoScrollViewPaper
import com.callalio.homework.R
import com.callalio.homework.bean.Reply
import com.callalio.homework.fragment.OnlineHomeworkCorrectListFragment

import cache.HomeworkDataHolder

import event.RefreshHomeworkEvent

import pager.TabPagerAdapter

import viewmodel.SummerChallengeViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/homework/activity/OnlineHomeworkCorrectListActivity")
class OnlineHomeworkCorrectListActivity : BaseActivity() {

    /**
     * Sizes of the three status lists from the latest successful answer, formatted into the tab
     * labels.
     */
    private var completedCount = 0
    private var unreviewedCount = 0
    private var waitCommitCount = 0
    /**
     * Taken from the answer and passed to each tab fragment when it is created.
     */
    private var correctType = 0

    /**
     * Obtained from the provider scoped to this activity, so the same instance is reused across
     * configuration changes.
     */
    private val viewModel: SummerChallengeViewModel by lazy {
        ViewModelProviders.of(this).get(
            SummerChallengeViewModel::class.java
        )
    }

    private val tabFragments = arrayListOf<OnlineHomeworkCorrectListFragment>()
    private val unreviewedReplies = arrayListOf<Reply>()
    private val completedReplies = arrayListOf<Reply>()
    private val waitCommitReplies = arrayListOf<Reply>()
    /**
     * Falls back to an empty id when the extra is missing, and the same id is used for the first
     * load and every refresh.
     */
    private val homeworkId by lazy { intent?.getStringExtra("homeworkId") ?: "" }

    override fun getLayoutId() = 2131492954

    override fun initView() {

    }

    override fun loadData() {
        viewModel.loadOnlineHomeworkDetail(homeworkId)
    }

    override fun initData() {
        viewModel.replyList.observe(this, Observer { res ->
            if (res.isSuccess) {
                val data = res.data?.data
                if (data != null) {
                    correctType = data.correctType
                    // Cleared first so that a reload replaces the previous grouping instead of
                    // appending to it.
                    unreviewedReplies.clear()
                    completedReplies.clear()
                    waitCommitReplies.clear()
                    // Replies whose status is none of the three strings go into no list, so the
                    // three counts can add up to less than the reply total.
                    data.replyList.forEach {
                        when (it.status) {
                            "UNREVIEW" -> unreviewedReplies.add(it)
                            "WAIT_COMMIT" -> waitCommitReplies.add(it)
                            "COMPLETED" -> completedReplies.add(it)
                        }
                    }
                    // Each list is handed to the shared holder while holding the holder object's
                    // lock, before the fragments for the new tabs are created.
                    synchronized(HomeworkDataHolder) {
                        HomeworkDataHolder.unreviewedReplies = unreviewedReplies
                    }
                    synchronized(HomeworkDataHolder) {
                        HomeworkDataHolder.completedReplies = completedReplies
                    }
                    synchronized(HomeworkDataHolder) {
                        HomeworkDataHolder.waitCommitReplies = waitCommitReplies
                    }

                    unreviewedCount = unreviewedReplies.size
                    completedCount = completedReplies.size
                    waitCommitCount = waitCommitReplies.size

                    // Label order must match the fragment order below, e.g. 4 unreviewed, 2
                    // completed and 0 waiting give labels for 4, 2 and 0 over those three pages.
                    val tabs = listOf(
                        getString(2131821153, unreviewedCount),
                        getString(2131821152, completedCount),
                        getString(R.string.online_homework_wait_commit, waitCommitCount)
                    )

                    // Rebuilt on every successful answer, and a fresh adapter is installed below.
                    tabFragments.clear()
                    tabFragments.add(OnlineHomeworkCorrectListFragment.newInstance("UNREVIEW", correctType))
                    tabFragments.add(OnlineHomeworkCorrectListFragment.newInstance("COMPLETED", correctType))
                    tabFragments.add(OnlineHomeworkCorrectListFragment.newInstance("WAIT_COMMIT", correctType))

                    val viewPager: NoScrollViewPaper = findViewById(R.id.view_pager)
                    viewPager.apply {
                        // With only three pages, a limit of 3 keeps all of them alive while the
                        // user switches tabs.
                        offscreenPageLimit = 3
                        scanScroll = true
                        adapter = TabPagerAdapter(tabFragments, tabs, supportFragmentManager)
                    }
                    val toolbarTabLayout: CommonTextTabLayout = findViewById(R.id.toolbar_tab_layout)
                    toolbarTabLayout.apply {
                        setUpWithFragment(tabs, 2131167503, 2131167500, 2131099806, 2131099830, true)
                        // Bound after the pager already has its adapter, so the tab layout sees
                        // all three pages.
                        setupWithViewPager(viewPager)
                    }
                }
            } else {
                // Shows the server message when one came back, otherwise a generic error text.
                showToast(res.data?.msg ?: getString(R.string.common_data_error))
            }
        })
    }


    /**
     * Reloads the same homework on the main thread, and the answer rebuilds the tabs through the
     * replyList observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshHomeworkEvent) {
        viewModel.loadOnlineHomeworkDetail(homeworkId)
    }
}

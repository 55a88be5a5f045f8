/*
 * Builds a three-tab result screen for one homework: statistics, scan and details pages in a view
 * pager, with a text tab layout bound to it. The homework name, homework id, class id and start
 * index are read lazily from intent extras. The three strings fall back to empty strings and the
 * index falls back to 0, and every page fragment receives the same three strings as arguments.
 * initView wires the pager, tabs and toolbar, while initData observes the view model's action
 * result, posts the homework id on the event bus on success and closes the screen. viewModel and
 * homeworkId are public, so code outside the class can read them.
 */
package com.callalio.homework.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import bus.EventDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseFragment
import app.click.ClickDispatcher
import com.callalio.common.view.CommonTextTabLayout
import com.callalio.common.view.CommonToolbar
import com.callalio.common.view.NoScrollViewPaper
import com.callalio.homework.R
import com.callalio.homework.fragment.HomeworkDetailFragment
import com.callalio.homework.fragment.HomeworkScanFragment
import com.callalio.homework.fragment.HomeworkStatisticsFragment
import app.login.model.StringHolder
import app.ui.adapter.BaseFragmentListAdapter
import homework.viewmodel.HomeworkViewModel

/**
 * 作业统计
 */
@Route(path = "/homework/activity/HomeworkResultActivity")
class HomeworkResultActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewCache = LinkedHashMap<Int, View>()
    private val tabTitles = mutableListOf("作业统计", "作业扫描", "作业详情")
    private val fragments = ArrayList<BaseFragment>()
    private val homeworkName: String by lazy { intent?.getStringExtra("homeworkName") ?: "" }
    val homeworkId: String by lazy { intent?.getStringExtra("homeworkId") ?: "" }
    private val classId: String by lazy { intent?.getStringExtra("classId") ?: "" }
    /**
     * Falls back to 0, the statistics tab, when there is no intent or no "index" extra; 1 selects
     * scan and 2 selects details, following the order pages are added below.
     */
    private val index: Int by lazy { intent?.getIntExtra("index", DEFAULT_INDEX) ?: 0 }
    val viewModel: HomeworkViewModel by lazy {
        ViewModelProviders.of(this).get(
            HomeworkViewModel::class.java
        )
    }

    override fun initView() {
        getView<CommonToolbar>(R.id.common_toolbar).setTitle(homeworkName)
        // The right toolbar image deletes this homework after a confirmation (ClickDispatcher 14).
        // onPageSelected shows it only on the details page.
        getView<CommonToolbar>(R.id.common_toolbar).setOnRightImgClickListener(ClickDispatcher(this, 14))
        if (fragments.isEmpty()) {
            fragments.clear()
        }
        val statisticsFragment: BaseFragment = HomeworkStatisticsFragment()
        val statisticsArgs = Bundle()
        statisticsArgs.putString("homeworkId", homeworkId)
        statisticsArgs.putString("classId", classId)
        statisticsArgs.putString("homeworkName", homeworkName)
        statisticsFragment.arguments = statisticsArgs
        fragments.add(statisticsFragment)
        val scanFragment: BaseFragment = HomeworkScanFragment()
        val scanArgs = Bundle()
        scanArgs.putString("homeworkId", homeworkId)
        scanArgs.putString("classId", classId)
        scanArgs.putString("homeworkName", homeworkName)
        scanFragment.arguments = scanArgs
        fragments.add(scanFragment)
        val detailFragment: BaseFragment = HomeworkDetailFragment()
        val detailArgs = Bundle()
        detailArgs.putString("homeworkId", homeworkId)
        detailArgs.putString("classId", classId)
        detailArgs.putString("homeworkName", homeworkName)
        detailFragment.arguments = detailArgs
        fragments.add(detailFragment)
        // With a limit equal to the page count (3), every fragment stays attached once created, so
        // switching tabs does not recreate pages or lose their state.
        getView<NoScrollViewPaper>(R.id.view_pager).offscreenPageLimit = fragments.size
        getView<NoScrollViewPaper>(R.id.view_pager).adapter =
            BaseFragmentListAdapter(fragments, tabTitles, supportFragmentManager)
        getView<CommonTextTabLayout>(R.id.tab_layout).setupWithViewPager(getView<NoScrollViewPaper>(R.id.view_pager))
        getView<NoScrollViewPaper>(R.id.view_pager).setScanScroll(true)
        getView<CommonTextTabLayout>(R.id.tab_layout).setTabTitles(
            tabTitles, R.dimen.textSize_tab, R.dimen.textSize_tab, R.color.text_blue, R.color.text_gray, null
        )
        // Set before the page listener is attached, so this initial selection does not reach
        // onPageSelected and does not change the toolbar's right image.
        getView<NoScrollViewPaper>(R.id.view_pager).currentItem = index
        getView<NoScrollViewPaper>(R.id.view_pager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Position 2 is the details fragment, the third page added, so the right image is
                // visible only while that tab is selected.
                getView<CommonToolbar>(R.id.common_toolbar).setShowRightImg(position == 2)
            }

        })
    }

    override fun initData() {
        // Bound to this activity's lifecycle, so results are delivered only while it is active; a
        // failed result leaves the screen open.
        viewModel.actionLiveData.observe(this) {
            if (it.isSuccess) {
                // Subscribers receive the homework id wrapped in a StringHolder before this screen
                // finishes.
                EventDispatcher.getDefault().post(StringHolder(homeworkId))
                finish()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_homework_result

    override fun initListener() {

    }

    // 按 id 缓存查找到的视图
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        // Lookups go through the cache first, so each id is searched in the view tree at most once
        // after it has been found.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // Only found views are cached, so an id missing from the layout is searched again on
            // every call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }
}

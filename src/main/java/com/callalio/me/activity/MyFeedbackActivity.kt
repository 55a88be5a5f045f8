/*
 * Shows two feedback lists as tabs: question correction and product suggestions. Titles and
 * fragments are added in matching order, and TabPagerAdapter pairs them by index over the view
 * pager. tabLayout is then bound to that pager and styled. No listeners or data loading are set up
 * here.
 */
package com.callalio.me.activity

import android.content.res.Configuration
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseFragment
import com.callalio.me.R
import com.callalio.me.fragment.RectifyQuesListFragment
import com.callalio.me.fragment.UseSuggestListFragment
import kotlinx.android.synthetic.main.me_activity_my_feedback.*
import pager.TabPagerAdapter

@Route(path = "/me/MyFeedbackActivity")
class MyFeedbackActivity : BaseActivity() {
    private val titles = arrayListOf<String>()
    private val fragments = arrayListOf<BaseFragment>()

    private lateinit var pagerAdapter: TabPagerAdapter

    override fun getLayoutId() = R.layout.me_activity_my_feedback

    override fun initView() {
        // A title's position has to match its fragment's position in fragments, so both lists are
        // built in the same order.
        titles.add("试题纠错")
        titles.add("产品建议")
        // Each fragment gets an empty Bundle, so its arguments are non-null from the start.
        fragments.add(RectifyQuesListFragment().apply { arguments = Bundle() })
        fragments.add(UseSuggestListFragment().apply { arguments = Bundle() })
        pagerAdapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        noScroll_viewPager.adapter = pagerAdapter
        // Binding the tabs to the pager keeps tab selection and page swipes in step.
        tabLayout.setupWithViewPager(noScroll_viewPager)
        // Tab labels use separate selected and unselected text sizes and colours.
        tabLayout.setTabTitles(
            titles,
            R.dimen.tab_select_text_size,
            R.dimen.tab_unselect_text_size,
            R.color.colorPrimary,
            R.color.textGray,
            true
        )
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}

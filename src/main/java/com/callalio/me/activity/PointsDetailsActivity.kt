/*
 * Shows point records in three tabs over one ViewPager, each tab a ScoreDetailFragment built for
 * one record type. The pager adapter is given the fragments and titles lists themselves, and
 * initData clears and refills those same lists. Title i and fragment i pair by position, so the
 * two lists must be filled in the same order.
 */
package com.callalio.me.activity

import app.ui.adapter.FragmentTabAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.me.R
import com.callalio.me.fragment.ScoreDetailFragment
import kotlinx.android.synthetic.main.activity_pointsdetails.*

@Route(path = "/me/PointsDetailsActivity")
class PointsDetailsActivity : BaseActivity() {

    private val fragments = ArrayList<ScoreDetailFragment>()
    private val titles = ArrayList<String>()
    private lateinit var pagerAdapter: FragmentTabAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_pointsdetails
    }

    override fun initView() {
        // The same adapter instance is also kept in pagerAdapter.
        viewPager.adapter = FragmentTabAdapter(supportFragmentManager, fragments, titles).also { pagerAdapter = it }
        tab_outer.setupWithViewPager(viewPager)
        tab_outer.setTitles(titles, R.dimen.sp_15, R.dimen.sp_13, R.color.color_8f8f8f, R.color.white)

    }

    override fun initData() {
        // Clearing both lists keeps a repeat call from adding duplicate tabs.
        fragments.clear()
        titles.clear()
        titles.add("全部")
        titles.add("获得")
        titles.add("消耗")

        // Record type per tab: -1 all, 1 earned, 0 spent
        for (index in titles.indices) {
            when (index) {
                0 -> fragments.add(ScoreDetailFragment.newInstance(-1))
                1 -> fragments.add(ScoreDetailFragment.newInstance(1))
                2 -> fragments.add(ScoreDetailFragment.newInstance(0))
            }
        }
        titles.forEach {
        }
    }

    override fun initListener() {

    }

}

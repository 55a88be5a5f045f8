/*
 * Shows the user's exchange cards in three tabs (pending, used and expired), each backed by its
 * own fragment in a pager linked to a text tab layout. initData builds the fragments and wires up
 * the pager and tabs. Fragment order must match tabTitles, because the adapter pairs them by
 * index.
 */
package com.callalio.me.activity

import app.ui.adapter.BaseFragmentListAdapter
import android.content.res.Configuration
import android.os.Bundle
import com.callalio.common.base.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.view.CommonTextTabLayout
import com.callalio.common.view.CommonToolbar
import com.callalio.common.view.NoScrollViewPaper
import com.callalio.me.R
import com.callalio.me.fragment.ExpireCardFragment
import com.callalio.me.fragment.UnusedCardFragment
import com.callalio.me.fragment.UsedCardFragment
import app.window.StatusBarUtils

/**
 * 兑换卡界面
 */
@Route(path = "/me/CardActivity")
class CardActivity : BaseActivity() {
    private val tabTitles: List<String> =
        listOf("待使用", "已使用", "已过期")

/**
 * Filled in initData; its size also sets the pager's offscreen page limit.
 */
private val fragments = arrayListOf<BaseFragment>()
override fun getLayoutId2(): Int { return R.layout.activity_card }

override fun initView() {
}

/**
 * Overrides the full-screen setup to apply the default status bar style.
 */
override fun setFullScreenUi() {
    StatusBarUtils.setDefaultStatusBar(this)
}
override fun initListener() {

}

override fun initData() {
    findViewById<CommonToolbar>(R.id.toolbar).applyTheme(R.color.colorPrimary, R.color.white, true)
    if (fragments.isNullOrEmpty()) {
        fragments.clear()
    }
    // Each fragment is given an empty Bundle as its arguments.
    fragments.add(UnusedCardFragment().apply { arguments = Bundle() })
    fragments.add(UsedCardFragment().apply { arguments = Bundle() })
    fragments.add(ExpireCardFragment().apply { arguments = Bundle() })
    findViewById<NoScrollViewPaper>(R.id.view_page).adapter = BaseFragmentListAdapter(fragments, tabTitles, supportFragmentManager)
    findViewById<CommonTextTabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<NoScrollViewPaper>(R.id.view_page))
    findViewById<NoScrollViewPaper>(R.id.view_page).isScanScroll = true
    findViewById<NoScrollViewPaper>(R.id.view_page).offscreenPageLimit = fragments.size // 设置预加载数量 为fragment的个数
    findViewById<CommonTextTabLayout>(R.id.tab_layout).setTabTitles(tabTitles, R.dimen.text_size_16, R.dimen.text_size_14, R.color.color_222222,
        R.color.color_9A9A9A, true)
}

override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
}

companion object CardActivityCompanion

}

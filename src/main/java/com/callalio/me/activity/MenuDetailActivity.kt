/*
 * Shows one web page in a WebView under a toolbar title, both taken from intent extras; a missing
 * extra becomes an empty string.
 */
package com.callalio.me.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.me.R
import kotlinx.android.synthetic.main.me_activity_menu_detail.*

@Route(path = "/me/MenuDetailActivity")
class MenuDetailActivity : BaseActivity() {
    // Lazy, so the extra is read on first use in initView, after the intent is available.
    private val url by lazy {
        intent.getStringExtra("MEMBER_HELP_LIST") ?: ""
    }

    private val title by lazy {
        intent.getStringExtra("MEMBER_HELP_TITLE") ?: ""
    }

    override fun getLayoutId() = R.layout.me_activity_menu_detail

    override fun initView() {
        commonToolbar.setTitleText(title)
        // An empty URL is passed to loadUrl as-is when the extra is missing.
        wvWebView.loadUrl(url)
    }

    override fun initListener() {

    }

    override fun initData() {

    }

    companion object
}

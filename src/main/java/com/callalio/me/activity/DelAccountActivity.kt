/*
 * Shows the account-cancellation agreement in a WebView, with a checkbox and a cancel-account
 * button whose events go to listener objects built with this activity. initData() appends a random
 * query parameter to the page address, and initView() loads that address. The random parameter is
 * used only if initData() has run before initView().
 */
package com.callalio.me.activity

import android.content.res.Configuration
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import app.ui.listener.DelAccountCheckListener
import app.ui.listener.DispatchClickListener
import com.callalio.common.base.BaseActivity
import com.callalio.me.R
import kotlinx.android.synthetic.main.activity_del_account.*

/**
 *  文件描述 ：用户注销
 */
class DelAccountActivity : BaseActivity() {
    companion object {
        private const val DEFAULT_CODE = 0
    }

    private var url = "https://h5.example/app-h5/html/cancel-agreement.html"

    override fun initListener() {
    }

    override fun initData() {
        // Math.random() lies in [0,1), so no is 0..9999. For example, 0.42317 gives 4231, and
        // because the address has no '?', it ends with ?a=4231.
        val no = (Math.random() * 10000).toInt()
        url = if (url.contains("?")) {
            "$url&a=$no"
        } else {
            "$url?a=$no"
        }
    }

    override fun getLayoutId2() = R.layout.activity_del_account

    override fun initView() {
        // JavaScript is on, and wide viewport plus overview mode scale the page to the screen
        // width.
        webView.settings.javaScriptEnabled = true
        webView.settings.blockNetworkImage = false
        webView.settings.defaultTextEncodingName = "UTF-8"
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()
        webView.requestFocusFromTouch()
        webView.isFocusableInTouchMode = true
        webView.requestFocus(View.FOCUS_DOWN)
        webView.loadUrl(url)

        checkbox.setOnCheckedChangeListener(DelAccountCheckListener(this))
        tv_cancel_account.setOnClickListener(DispatchClickListener(this, 1))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /** findCachedView, under the name the agreement check's toggle calls. */
    fun findCachedViewById(id: Int): View? = findCachedView(id)
}

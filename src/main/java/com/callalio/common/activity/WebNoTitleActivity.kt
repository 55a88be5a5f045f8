/*
 * Shows a full-screen WebView below a status-bar-height spacer. It loads the "URL" extra with a
 * random "a" query value appended unless REMOVE_RANDOM is set. initData must set url before
 * initViews loads it, otherwise an empty string is loaded. Links on the start page's host stay in
 * the view, and other hosts go to an external ACTION_VIEW Intent. Page script can close the screen
 * or route to the main activity through JsBridge. onDestroy detaches and destroys the WebView.
 */
package com.callalio.common.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.callalio.common.R
import com.callalio.common.base.BaseActivity
import com.callalio.common.view.ZujuanWebView
import app.login.model.IntHolder
import app.util8.PrefsHelper
import org.greenrobot.eventbus.EventBus
import router.RouterHelper

/**
 * @des 不带标题栏的webviewActivity
 */
@Suppress("unused")
class WebNoTitleActivity : BaseActivity() {
    companion object {
        /** Kotlin静态方法写法 */
        fun start(context: Context, url: String) {
            // The URL extra is what initData reads, and it must not be null there.
            context.startActivity(Intent(context, WebNoTitleActivity::class.java).apply {
                putExtra("URL", url)
            })
        }
    }

    /**
     * Kept so onDestroy can release the view. It refers to the same view that cacheView returns.
     */
    private var webView: ZujuanWebView? = null
    /**
     * Holds the final address including the random parameter. It is also the reference for the
     * host check in shouldOverrideUrlLoading.
     */
    private var url: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_webview_no_title
    }

    override fun initViews() {
        // Same status bar spacer as the scan screen. The !! requires the view in this layout.
        cacheView(R.id.top_space_view)!!.apply {
            visibility = View.VISIBLE
            val params = layoutParams
            val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            params.height = if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
            layoutParams = params
        }
        //加载数据
        webView = findViewById(R.id.activity_webview_no_title_webview)
        (cacheView(R.id.activity_webview_no_title_webview) as ZujuanWebView).also { view ->
            view.settings.javaScriptEnabled = true
            view.settings.blockNetworkImage = false
            view.settings.defaultTextEncodingName = "UTF-8"
            view.settings.loadWithOverviewMode = true
            view.settings.useWideViewPort = true
            //WebChromeClient
            view.webChromeClient = WebChromeClient()
            //WebViewClient：只在初始页面的域名内加载，其他链接交给系统浏览器打开
            view.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    val target = Uri.parse(url.orEmpty())
                    // The host is taken from the start address each time. If that address has no
                    // host, host is null and every link leaves the WebView.
                    val host = Uri.parse(this@WebNoTitleActivity.url.orEmpty()).host
                    // Returning false lets the WebView load a link whose host matches the start
                    // host. A path or query difference does not matter.
                    if (host != null && target.host == host) return false
                    // Failures such as no app handling the link are ignored. Returning true still
                    // stops the WebView from loading it.
                    runCatching { startActivity(Intent(Intent.ACTION_VIEW, target)) }
                    return true
                }
            }
            //焦点
            view.requestFocusFromTouch()
            view.isFocusableInTouchMode = true
            view.requestFocus(View.FOCUS_DOWN)
            // Page script reaches JsBridge as the global "android" object.
            view.addJavascriptInterface(JsBridge(), "android")

        }.loadUrl(url ?: "")
    }

    /**
     * Page script calls these methods off the main thread, and their data argument is ignored.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun navigateTo(data: String) {
            finish()
        }

        @JavascriptInterface
        fun cardFinished(data: String) {
            // Copies STUDY_LEVEL into STAGE_NAME_FILTER and the SUBJECT_ID int, as text, into
            // SUBJECT_ID_FILTER before the main screen is opened.
            PrefsHelper.putString2("STAGE_NAME_FILTER", PrefsHelper.getString2("STUDY_LEVEL"))
            PrefsHelper.putString2("SUBJECT_ID_FILTER", PrefsHelper.getInt2("SUBJECT_ID").toString())
            // Subscribers receive IntHolder(2) before navigation to /main/MainActivity starts.
            EventBus.getDefault().post(IntHolder(2))
            RouterHelper.getInstance()
                .build("/main/MainActivity")
                .navigation()
            finish()
        }
    }


    override fun initListener() {}

    override fun initData() {
        // The !! makes a missing URL extra throw here.
        url = intent.getStringExtra("URL")!!
        if (!intent.getBooleanExtra("REMOVE_RANDOM", false)) {
            // r is in 0..9999. For example, with r = 42, "page?x=1" becomes "page?x=1&a=42" and
            // "page" becomes "page?a=42".
            val r = (Math.random() * 10000).toInt()
            val current = url
            if (current != null) {
                if (current.contains("?")) {
                    url = "$url&a=$r"
                } else {
                    url = "$url?a=$r"
                }
            }
        }
    }

    override fun onDestroy() {
        // The view is removed from its parent before destroy, and all of this runs before
        // super.onDestroy.
        webView?.let { wv ->
            wv.parent?.let { (it as ViewGroup).removeView(wv) }
            wv.removeAllViews()
            wv.destroy()
        }
        super.onDestroy()
    }

    private val viewCache = mutableMapOf<Int, View>()

    private fun cacheView(id: Int): View? {
        // A missing view returns null without being cached, as in the scan screen.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }
}

package com.soldatix.pay.android.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The pay page's client: once a page has loaded, the WebViewEx's interfaces are injected into it. */
class PayWebViewClient extends WebViewClient {
    private final WebViewEx webViewEx;

    PayWebViewClient(WebViewEx webViewEx) {
        this.webViewEx = webViewEx;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webViewEx.nav(view);
    }
}

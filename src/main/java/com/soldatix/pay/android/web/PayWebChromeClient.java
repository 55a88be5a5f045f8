/*
 * A WebChromeClient that keeps a reference to its WebViewEx and overrides none of the base
 * callbacks.
 */
package com.soldatix.pay.android.web;

import android.webkit.WebChromeClient;

/** The pay page's chrome client. */
class PayWebChromeClient extends WebChromeClient {
    final WebViewEx webViewEx;

    PayWebChromeClient(WebViewEx webViewEx) {
        this.webViewEx = webViewEx;
    }
}

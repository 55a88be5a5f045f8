/*
 * View client for Yeepay pages whose three overrides all delegate to PayWebViewClient, so page
 * handling matches the base client.
 */
package com.soldatix.pay.android.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.webkit.WebView;

import java.util.Objects;

class YeepayWebViewClient extends PayWebViewClient {

	/**
	 * Stores the owning Yeepay page next to the web view handed to PayWebViewClient.
	 */
	public YeepayWebViewClient(Yeepay web, WebViewEx webView) {
		super(webView);
		this.yeepay = web;
		Objects.requireNonNull(webView);
	}

	private Yeepay yeepay;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	@TargetApi(11)
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
	}
}

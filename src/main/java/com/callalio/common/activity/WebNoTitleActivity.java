/*
 * Shows a full-screen web page with a status-bar spacer instead of a toolbar, and exposes a
 * JavaScript bridge named "android". start passes only a URL. initData adds a random query
 * parameter unless the intent's REMOVE_RANDOM extra is true. initListeners then configures the
 * view and loads that URL. The bridge can close the screen, or save filter preferences, post an
 * event and open the main screen. onDestroy detaches and destroys the view without touching
 * cookies.
 */
package com.callalio.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import app.main.BaseActivity;

import app.model4.IntParams;

import app.support.PrefsHelper;

import com.callalio.common.R;
import com.callalio.common.view.ZujuanWebView;

import app.text.m_2;

public final class WebNoTitleActivity extends BaseActivity {
    public String url;
    public ZujuanWebView webView;

    /**
     * No REMOVE_RANDOM extra is set here, so a page opened this way always gets the random
     * parameter when its URL is not null.
     */
    public static final void start(Context context, String str) {
        Intent intent = new Intent(context, WebNoTitleActivity.class);
        intent.putExtra("URL", str);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_no_title;
    }

    @Override
    public void initListeners() {
        // Size the top spacer to the status bar height
        View view = findViewById(R.id.top_space_view);
        view.setVisibility(0);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        Context context = view.getContext();
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name.
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Without that resource the spacer collapses to zero height.
        layoutParams.height = identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
        view.setLayoutParams(layoutParams);
        // Stored for onDestroy, which detaches and destroys this view.
        this.webView = (ZujuanWebView) findViewById(R.id.wv);
        ((ZujuanWebView) findViewById(R.id.wv)).getSettings().setJavaScriptEnabled(true);
        ((ZujuanWebView) findViewById(R.id.wv)).getSettings().setBlockNetworkImage(false);
        ((ZujuanWebView) findViewById(R.id.wv)).getSettings().setDefaultTextEncodingName("UTF-8");
        ((ZujuanWebView) findViewById(R.id.wv)).getSettings().setLoadWithOverviewMode(true);
        ((ZujuanWebView) findViewById(R.id.wv)).getSettings().setUseWideViewPort(true);
        ((ZujuanWebView) findViewById(R.id.wv)).setWebChromeClient(new WebChromeClient());
        ((ZujuanWebView) findViewById(R.id.wv)).setWebViewClient(new WebViewClient());
        ((ZujuanWebView) findViewById(R.id.wv)).requestFocusFromTouch();
        ((ZujuanWebView) findViewById(R.id.wv)).setFocusableInTouchMode(true);
        ((ZujuanWebView) findViewById(R.id.wv)).requestFocus(130);
        ((ZujuanWebView) findViewById(R.id.wv)).addJavascriptInterface(new WebNoTitleJsBridge(this), "android");
        ZujuanWebView zujuanWebView = (ZujuanWebView) findViewById(R.id.wv);
        String str = this.url;
        // A null URL is loaded as an empty string, as in initData a null URL skips the random
        // parameter.
        if (str == null) {
            str = "";
        }
        zujuanWebView.loadUrl(str);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        String stringExtra = getIntent().getStringExtra("URL");
        this.url = stringExtra;
        // Append a random parameter so the page is not served from cache
        if (!getIntent().getBooleanExtra("REMOVE_RANDOM", false)) {
            // The value ranges from 0 to 9999. With 42, "page" becomes "page?a=42", while a URL
            // that passes the m_2.O check on "?" gets "&a=42".
            int random = (int) (Math.random() * 10000);
            if (this.url != null) {
                String str = this.url;
                if (m_2.O(str, "?", false, 2)) {
                    this.url += "&a=" + random;
                } else {
                    this.url += "?a=" + random;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            ViewParent parent = this.webView.getParent();
            // The view is removed from its parent before being destroyed.
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        super.onDestroy();
    }

    public final class WebNoTitleJsBridge {
        /**
         * The argument is unused; the methods reach the activity through WebNoTitleActivity.this.
         */
        public WebNoTitleJsBridge(Activity activity) {
        }

        @JavascriptInterface
        public final void navigateTo(String data) {
            // Ignores the payload and closes the screen.
            WebNoTitleActivity.this.finish();
        }

        @JavascriptInterface
        public final void cardFinished(String data) {
            // The study level and subject id are copied into the filter keys before the
            // IntParams(2) event is posted and the main screen opens. This screen then finishes,
            // and the payload is unused.
            PrefsHelper.putString2("STAGE_NAME_FILTER", PrefsHelper.getString2("STUDY_LEVEL"));
            PrefsHelper.putString2("SUBJECT_ID_FILTER", String.valueOf(PrefsHelper.getInt2("SUBJECT_ID")));
            zh.c_2.b().g(new IntParams(2));
            k5.a_2.b().a("/main/MainActivity").navigation();
            WebNoTitleActivity.this.finish();
        }
    }
}

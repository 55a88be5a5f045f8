/*
 * Account-deletion screen. initData appends a random query parameter to agreementUrl.
 * initListeners sets up a web view with JavaScript and a wide viewport, then loads agreementUrl in
 * it. It also attaches a listener to the checkbox and a click handler to the button.
 */
package com.callalio.me.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;

import com.callalio.common.view.ZujuanWebView;

import app.main.BaseActivity;
import app.dialog.ClickHandler;
import app.classroom.DeleteAccountCheckListener;
import app.text.StringsKt;

public final class DelAccountActivity extends BaseActivity{

    /**
     * initData rewrites this field, and initListeners loads whatever value it holds at that
     * moment.
     */
    public String agreementUrl = "https://appserver.example/app-h5/html/cancel-agreement.html";

    @Override
    public int getLayoutId() {
        return 2131492907;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        ((ZujuanWebView)findViewById(2131298129)).getSettings().setJavaScriptEnabled(true);
        ((ZujuanWebView)findViewById(2131298129)).getSettings().setBlockNetworkImage(false);
        ((ZujuanWebView)findViewById(2131298129)).getSettings().setDefaultTextEncodingName("UTF-8");
        ((ZujuanWebView)findViewById(2131298129)).getSettings().setLoadWithOverviewMode(true);
        ((ZujuanWebView)findViewById(2131298129)).getSettings().setUseWideViewPort(true);
        ((ZujuanWebView)findViewById(2131298129)).setWebChromeClient(new WebChromeClient());
        ((ZujuanWebView)findViewById(2131298129)).setWebViewClient(new WebViewClient());
        ((ZujuanWebView)findViewById(2131298129)).requestFocusFromTouch();
        ((ZujuanWebView)findViewById(2131298129)).setFocusableInTouchMode(true);
        ((ZujuanWebView)findViewById(2131298129)).requestFocus(View.FOCUS_DOWN);
        ((ZujuanWebView)findViewById(2131298129)).loadUrl(agreementUrl);

        ((CheckBox)findViewById(2131296474)).setOnCheckedChangeListener(new DeleteAccountCheckListener(this));

        ((Button)findViewById(2131296402)).setOnClickListener(new ClickHandler(this));


    }

    @Override
    public void initData() {
        // Math.random() is always below 1, so the value ranges from 0 to 9999; for example,
        // 0.12345 gives 1234.
        int random = (int) (Math.random() * 10000);
        // The separator depends on whether the URL already contains "?": a plain ".html" URL gains
        // "?a=1234", while one with a query gains "&a=1234". Each call appends one more parameter.
        if(StringsKt.contains(agreementUrl, "?", false, 2)){
            agreementUrl = agreementUrl + "&a=" + random;
        }else {
            agreementUrl = agreementUrl + "?a=" + random;
        }
    }
}

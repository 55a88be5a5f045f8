/*
 * Hosts a web page in a WebView under a toolbar and lets the page drive native screens through a
 * JavaScript bridge registered as "android". Companion.start packs title, URL and a user-info flag
 * into the intent. initData reads them, adding the stored user id and token to the URL when the
 * flag is set and a token exists. initListeners then configures the view and loads the page. When
 * the page asks for a membership tab while logged out, pendingMemberTab remembers it until onEvent
 * injects user data and opens that tab; onDestroy clears cookies and releases the view.
 */
package com.callalio.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.JsonUtils;

import app.main.BaseActivity;

import app.model4.EmptyBean;
import app.model4.FlagHolder;

import app.support.PrefsHelper;

import com.callalio.common.R;
import com.callalio.common.bean.mweb.MwebToNativeBean;
import com.callalio.common.view.CommonToolbar;
import com.callalio.common.view.ZujuanWebView;

import kg.g_2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.text.i_2;
import app.text.m_2;

public final class WebActivity extends BaseActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Kept so onDestroy can detach and destroy the same view that initListeners configured.
     */
    public ZujuanWebView webView;
    public String url;
    public String title;
    /**
     * Refreshed from preferences at the start of every goToNative call, so it reflects the login
     * state at the moment the page asks.
     */
    public boolean loggedIn;
    /**
     * Set to 1 or 2 by goToNative before sending the user to login; onEvent turns it into a member
     * tab index and ignores any other value.
     */
    public int pendingMemberTab;
    /**
     * Read from the intent in initData; it decides both whether credentials go into the URL and
     * whether onEvent reacts at all.
     */
    public boolean needUserInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initListeners() {
        // The dialog opened here stays up until the replacement WebViewClient below reports
        // onPageFinished.
        showLoadingDialog();
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.toolbar);
        String str = this.title;
        if (str != null) {
            toolbar.setTitle(str);
        }
        // The field is assigned before any configuration so onDestroy can still release the view
        // if setup is cut short.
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
        ((ZujuanWebView) findViewById(R.id.wv)).setWebViewClient(new WebViewClient() {
            // This client replaces the plain WebViewClient set a few lines above, so only this one
            // is active.
            @Override // android.webkit.WebViewClient
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebActivity.this.dismissDialog();
            }
        });
        ((ZujuanWebView) findViewById(R.id.wv)).setWebChromeClient(new WebChromeClient() {
            // Likewise replaces the plain WebChromeClient set earlier.
            @Override // android.webkit.WebChromeClient
            public void onReceivedTitle(WebView webView, String title2) {
                super.onReceivedTitle(webView, title2);
                // Only page titles that are not bare URLs replace the toolbar title
                if (!i_2.M(title2, "http://", false, 2) && !i_2.M(title2, "https://", false, 2)) {
                    ((CommonToolbar) WebActivity.this.findViewById(R.id.toolbar)).setTitle(title2);
                }
            }
        });
        ((ZujuanWebView) findViewById(R.id.wv)).addJavascriptInterface(new WebJsBridge(this), "android");
        ZujuanWebView zujuanWebView = (ZujuanWebView) findViewById(R.id.wv);
        String str2 = this.url;
        // A null URL from the intent is loaded as an empty string.
        if (str2 == null) {
            str2 = "";
        }
        zujuanWebView.loadUrl(str2);
    }

    /**
     * Runs on the main thread, as loadUrl needs. It acts only when the event flag is enabled and
     * this page asked for user info. It passes {"userId":…, "authToken":…} to the page function
     * zjwvInjectUserData through a javascript: URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(FlagHolder flagHolder) throws JSONException {
        if (flagHolder.enabled && this.needUserInfo) {
            JSONObject jSONObject = new JSONObject();
            int i = PrefsHelper.getInt2("USER_ID");
            String string2 = PrefsHelper.getString2("AUTH_TOKEN");
            jSONObject.put("userId", i);
            jSONObject.put("authToken", string2);
            // Starts as tab 1; the checks below keep it, switch it to 2, or leave the method.
            int i2 = 1;
            ((ZujuanWebView) findViewById(R.id.wv)).loadUrl("Javascript:zjwvInjectUserData(" + jSONObject + ")");
            // Open the membership tab that was requested before the login
            int i3 = this.pendingMemberTab;
            // Worked cases: pendingMemberTab 1 opens tab 1, 2 opens tab 2, and 0 (nothing
            // requested) returns after the injection without navigating.
            if (i3 != 1) {
                i2 = 2;
                if (i3 != 2) {
                    return;
                }
            }
            k5.a_2.b().a("/me/MemberActivity").withInt("member_tab_index", i2).navigation();
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        String stringExtra = getIntent().getStringExtra("URL");
        this.url = stringExtra;
        // Set to true when the stored token is null or empty, which leaves the URL without
        // credentials.
        boolean z = false;
        this.needUserInfo = getIntent().getBooleanExtra("NEED_USER_INFO", false);
        if (this.needUserInfo) {
            int i = PrefsHelper.getInt2("USER_ID");
            String string2 = PrefsHelper.getString2("AUTH_TOKEN");
            if (string2 == null || string2.length() == 0) {
                z = true;
            }
            // The m_2.O check on "?" picks the separator. With id 5 and token abc, the URL gains
            // either &userId=5&authToken=abc or ?userId=5&authToken=abc.
            if (!z) {
                String str = this.url;
                if (m_2.O(str, "?", false, 2)) {
                    this.url += "&userId=" + i + "&authToken=" + ((Object) string2);
                } else {
                    this.url += "?userId=" + i + "&authToken=" + ((Object) string2);
                }
            }
        }
        // initListeners reads this title and the url built above.
        this.title = getIntent().getStringExtra("TITLE");
    }

    @Override
    public void onDestroy() {
        // The sync manager instance is created before cookies are removed, then every cookie is
        // cleared as the page closes.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        if (this.webView != null) {
            // The view is removed from its parent before destroy so no layout keeps a reference to
            // a destroyed WebView.
            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The constructor argument is unused; each method reaches the activity through
     * WebActivity.this.
     */
    public final class WebJsBridge {
        public WebJsBridge(Activity activity) {
        }

        @JavascriptInterface
        public final void navigateTo(String data) {
            WebActivity.this.finish();
        }

        @JavascriptInterface
        public final void showLoginView(String data) {
            k5.a_2.b().a("/login/LoginByMobileActivity").navigation();
        }

        /**
         * Drops both cached permission entries; the payload is ignored.
         */
        @JavascriptInterface
        public final void membershipChange(String data) {
            Log.e("membershipChange===", "finished");
            PrefsHelper.remove2("PLUS_PERMISSION");
            PrefsHelper.remove2("ENJOY_PERMISSION");
        }

        @JavascriptInterface
        public final void goToNative(String data) {
            // Read before the switch so the member cases use the current login state.
            WebActivity.this.loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false);
            // Strip escaping backslashes and the surrounding quotes of the payload
            String I = i_2.I(data, "\\", "", false, 4);
            int length = I.length();
            // Example: the payload "{\"target\":\"ques_detail\",\"quesId\":7}" loses its
            // backslashes above, and this cut removes the first and last quote, leaving
            // {"target":"ques_detail","quesId":7}. A payload under two characters makes substring
            // throw.
            String substring = I.substring(1, length - 1);
            Object fromJson = JsonUtils.fromJson(substring, new MwebToNativeBeanToken().b);
            int i = PrefsHelper.getInt2("SUBJECT_ID");
            Integer subjectId = ((MwebToNativeBean) fromJson).getSubjectId();
            // Compared before the store below: a missing or different subject id posts an
            // EmptyBean through zh.c_2, and a matching one posts nothing.
            if (subjectId == null || i != subjectId.intValue()) {
                zh.c_2.b().g(new EmptyBean());
            }
            Integer subjectId2 = ((MwebToNativeBean) fromJson).getSubjectId();
            if (subjectId2 != null) {
                PrefsHelper.putInt2("SUBJECT_ID", subjectId2.intValue());
            }
            String target = ((MwebToNativeBean) fromJson).getTarget();
            // A null target returns here, because switching on a null String would throw.
            if (target == null) {
                return;
            }
            // Each case reads only the ids its screen needs. Unknown targets fall to default and
            // do nothing.
            switch (target) {
                case "paper_detail": {
                    Integer paperId = ((MwebToNativeBean) fromJson).getPaperId();
                    // Cases that pass an id with withInt return without navigating when that id is
                    // missing.
                    if (paperId == null) {
                        return;
                    }
                    k5.a_2.b().a("/paper/PaperDetailActivity").withInt("PAPER_ID", paperId.intValue()).navigation();
                    return;
                }
                case "special_catalog": {
                    Integer parentId = ((MwebToNativeBean) fromJson).getParentId();
                    if (parentId == null) {
                        return;
                    }
                    // Only the parent id is required; the child id goes through String.valueOf, so
                    // a missing value is sent as "null".
                    k5.a_2.b().a("/paper/EliteCatalogueActivity").withInt("PARENT_ID", parentId.intValue()).withString("CHILD_ID", String.valueOf(((MwebToNativeBean) fromJson).getChildId())).navigation();
                    return;
                }
                case "special_detail":
                    // Neither id is checked here, so missing values reach the detail screen as the
                    // text "null".
                    k5.a_2.b().a("/paper/EliteDetailActivity").withString("PARENT_ID", String.valueOf(((MwebToNativeBean) fromJson).getParentId())).withString("TREE_ID", String.valueOf(((MwebToNativeBean) fromJson).getTreeId())).navigation();
                    return;
                case "ques_detail": {
                    Integer quesId = ((MwebToNativeBean) fromJson).getQuesId();
                    if (quesId == null) {
                        return;
                    }
                    k5.a_2.b().a("/paper/QuesDetailActivity").withInt("QUESTION_ID", quesId.intValue()).navigation();
                    return;
                }
                // member_enjoy maps to tab 2 and member_plus to tab 1. When logged out, the tab is
                // saved and login opens, so onEvent can finish the trip.
                case "member_enjoy":
                    if (WebActivity.this.loggedIn) {
                        k5.a_2.b().a("/me/MemberActivity").withInt("member_tab_index", 2).navigation();
                        return;
                    } else {
                        WebActivity.this.pendingMemberTab = 2;
                        k5.a_2.b().a("/login/LoginByMobileActivity").navigation();
                        return;
                    }
                case "member_plus":
                    if (WebActivity.this.loggedIn) {
                        k5.a_2.b().a("/me/MemberActivity").withInt("member_tab_index", 1).navigation();
                        return;
                    } else {
                        WebActivity.this.pendingMemberTab = 1;
                        k5.a_2.b().a("/login/LoginByMobileActivity").navigation();
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * The constructor argument is ignored; the class only groups the launch helpers.
     */
    public static final class Companion {
        public Companion(g_2 marker) {
        }

        // Bit 2 of the mask defaults the title to "", bit 8 the user-info flag to false
        public static void startDefault$default(Companion companion2, Context context, String str, String str2, boolean z, int i) {
            // Example: mask 10 sets bits 2 and 8, so the call becomes start(context, "", str2,
            // false). The URL is never defaulted.
            if ((i & 2) != 0) {
                str = "";
            }
            if ((i & 8) != 0) {
                z = false;
            }
            companion2.start(context, str, str2, z);
        }

        /**
         * The extra keys must match those read in initData: str is the title, str2 the URL, z the
         * user-info flag.
         */
        public final void start(Context context, String str, String str2, boolean z) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("TITLE", str);
            intent.putExtra("URL", str2);
            intent.putExtra("NEED_USER_INFO", z);
            context.startActivity(intent);
        }
    }
}

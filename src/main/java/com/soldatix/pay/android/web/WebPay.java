/*
 * Shows a payment page inside the hosting PaymentActivity. The constructor inflates a layout found
 * by resource name and takes its web view, progress bar, title frame and back image. It then
 * configures the web view, installs the view client and calls pay with the charge. The base pay
 * loads a simulated page for the charge's channel; subclasses override pay and setViewClient.
 */
package com.soldatix.pay.android.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.soldatix.pay.android.PaymentActivity;
import com.soldatix.pay.android.YipayLog;
import com.soldatix.pay.android.YipayObject;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
@SuppressLint("JavascriptInterface")
public class WebPay {

    public FrameLayout frameLayout;

    public boolean ignoreResultUrl;

    private boolean ignoreTitleBar;
    private boolean enabled = true;
    public boolean active = true;
    /**
     * When true, back always finishes the activity with the cancel result instead of stepping back
     * in history.
     */
    public boolean blockBack;
    public ImageView imageView;
    public ProgressBar progressBar;
    public WebViewEx webViewEx;
    private View view;
    public PaymentActivity paymentActivity;
    public String channel;
    public final int modeGet = 1;
    public final int modePost = 2;
    public String mockUrl;

    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;

    @SuppressLint("SetJavaScriptEnabled")
    public WebPay(Activity activity, JSONObject charge) {
        // Both flags are copied from the YipayObject singleton at construction, so later changes
        // there do not reach this page.
        this.ignoreResultUrl = YipayObject.getInstance().ignoreResultUrl;
        this.ignoreTitleBar = YipayObject.getInstance().ignoreTitleBar;

        this.webViewEx = new WebViewEx(activity);
        this.paymentActivity = (PaymentActivity) activity;

        // The layout id is looked up by name. A missing layout gives id 0, and the resulting
        // inflate failure finishes the activity with "fail".
        int id = activity.getResources().getIdentifier("activity_pingpp_payment", "layout", activity.getPackageName());

        try {
            view = LayoutInflater.from(activity).inflate(id, null);
        } catch (Exception e) {
            Log.e("PING++", "请导入activity_pingpp_payment.xml文件");
            paymentActivity.setResultAndFinish("fail");
            return;
        }
        // Replaces the web view created above with the one inside the inflated layout; the view
        // client and settings go to this instance.
        this.webViewEx = (WebViewEx) view.findViewById(activity.getResources()
                .getIdentifier("pingpp_webView", "id", activity.getPackageName()));
        this.progressBar = (ProgressBar) view.findViewById(activity.getResources()
                .getIdentifier("pingpp_progressbar", "id", activity.getPackageName()));
        this.frameLayout = (FrameLayout) view.findViewById(activity.getResources()
                .getIdentifier("pingpp_title", "id", activity.getPackageName()));
        this.imageView = (ImageView) view.findViewById(activity.getResources()
                .getIdentifier("pingpp_back", "id", activity.getPackageName()));
        // Settings, title visibility and the view client are all in place before pay starts
        // loading. Because of this order, an overridden pay runs before any subclass constructor
        // body.
        init();
        hiddenTitle();
        setViewClient();
        try {
            pay(charge);
        } catch (JSONException e) {
            paymentActivity.setResultAndFinish("fail", "invalid_credential");
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings webSettings = webViewEx.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // Appends a fixed SDK name and version to the platform user agent, joined with "; " and
        // "/".
        webSettings.setUserAgentString(String.format("%s; %s/%s", webSettings.getUserAgentString(),
                "PingppAndroidSDK", "2.1.9"));

        webViewEx.removeJavascriptInterface("accessibility");
        webViewEx.removeJavascriptInterface("searchBoxJavaBridge_");
        webViewEx.removeJavascriptInterface("accessibilityTraversal");

    }

    public void goBack() {
        if (!active) {
            return;
        }
        // With no history left, no web view, or blockBack set, back ends the payment as cancelled;
        // otherwise it steps back one page.
        if (webViewEx == null || !webViewEx.canGoBack() || blockBack) {
            paymentActivity.setResultAndFinish(paymentActivity.resultCancel);
        } else {
            webViewEx.goBack();
        }
    }

    public void hiddenTitle() {
        if (ignoreTitleBar)
            frameLayout.setVisibility(View.GONE);
    }

    /**
     * Shows or hides only the back image and returns this for chaining; hiddenTitle uses the field
     * copied at construction instead.
     */
    public WebPay ignoreTitleBar(boolean ignoreTitleBar) {
        if (ignoreTitleBar) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * Opens the URL in whichever external activity handles ACTION_VIEW; failures such as no
     * matching activity are only printed.
     */
    public void navigate(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            paymentActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pay(JSONObject charge) throws JSONException {

        // optString yields an empty string for a missing key, so an absent order_id drops the
        // or_id parameter from the page URL.
        String channel = charge.optString("channel");
        String orderNo = charge.optString("order_id");
        String chargeId = charge.optString("id");
        this.channel = channel;

        YipayLog.d("模拟支付页面: 支付渠道 " + channel);
        String url;
        if (TextUtils.isEmpty(orderNo)) {
            url = String
                    .format("http://sissi.pingxx.com/mock.php?ch_id=%s&channel=%s", chargeId, channel);
        }else {
            url = String
                    .format("http://sissi.pingxx.com/mock.php?ch_id=%s&channel=%s&or_id=%s", chargeId, channel, orderNo);
        }
        YipayLog.log(url);
        request(url, null);
    }

    /**
     * Each call sets the inflated view as the activity content again. A null body loads the URL
     * with GET; otherwise the bytes are POSTed.
     */
    public void request(String url, byte[] body) {
        paymentActivity.setContentView(view);

        if (body == null) {
            webViewEx.loadUrl(url);
        } else {
            webViewEx.postUrl(url, body);
        }
    }

    /**
     * The base only requires a web view; subclasses override this to install their own client.
     */
    public void setViewClient() {
        Objects.requireNonNull(webViewEx);
    }

}

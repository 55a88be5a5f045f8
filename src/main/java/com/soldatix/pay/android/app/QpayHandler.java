/*
 * Connects PaymentActivity to the IOpenApi pay API. execApi builds a PayApi request from the
 * credential JSON and sends it. The host must later pass the returning intent to pay, which
 * dispatches it to onOpenResponse. That method reports the outcome through the PaymentActivity
 * given at construction, or just finishes a different activity that setActivity registered.
 */
package com.soldatix.pay.android.app;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;
import com.soldatix.pay.android.PaymentActivity;
import com.soldatix.pay.android.YipayLog;
import com.soldatix.pay.android.YipayObject;

import org.json.JSONObject;

public class QpayHandler implements IOpenApiListener {

    public String appId;
    private IOpenApi openApi;
    /**
     * Set only when the constructing context is a PaymentActivity; onOpenResponse reports results
     * through it.
     */
    private PaymentActivity paymentActivity;
    /**
     * A second PaymentActivity registered by setActivity; while set, onOpenResponse finishes it
     * instead of reporting.
     */
    private PaymentActivity activity;
    /**
     * Per handler, so serial numbers restart at 1 for each new QpayHandler.
     */
    private int serialCounter = 1;

    public QpayHandler(Context context, String appId) {

        this.appId = appId;
        // Uses the application context so the API object does not hold on to the activity.
        openApi = OpenApiFactory.getInstance(context.getApplicationContext(),
                appId);

        if (context instanceof PaymentActivity) {

            paymentActivity = (PaymentActivity)context;
        }
    }

    public void execApi(JSONObject credentialJson) {

        PayApi payApi = new PayApi();

        // Post-increment: the first call sends "1", the next "2".
        payApi.serialNumber = "" + (serialCounter++);
        // Null means no scheme was set through Yipay.createPayment. With appId "123" the fallback
        // is "qwallet123".
        if (YipayObject.getInstance().qpayScheme == null) {

            payApi.callbackScheme = "qwallet" + appId;

        } else {
            payApi.callbackScheme = YipayObject.getInstance().qpayScheme;

        }
        payApi.pubAcc = "";
        payApi.pubAccHint = "";
        // The timestamp is in seconds, not milliseconds.
        payApi.timeStamp = System.currentTimeMillis() / 1000;
        payApi.sigType = "HMAC-SHA1";
        // optString gives "" for missing keys, so absent credential fields do not throw here;
        // checkParams decides whether the request is valid.
        payApi.bargainorId = credentialJson.optString("bargainor_id");
        payApi.appId = appId;
        payApi.nonce = credentialJson.optString("nonce");
        payApi.sig = credentialJson.optString("sign");
        payApi.tokenId = credentialJson.optString("token_id");

        // When checkParams is false nothing is sent and nothing is reported from here.
        if (payApi.checkParams()) {
            openApi.execApi(payApi);
        }
    }

    public void onOpenResponse(BaseResponse baseResponse) {

        // These defaults mean a response that is not a PayResponse is reported as a failure with
        // code 0 and an empty message.
        String errStr = "";

        boolean success = false;
        int code = 0;

        if (baseResponse instanceof PayResponse) {
            PayResponse payResponse = (PayResponse) baseResponse;

            String apiName = payResponse.apiName;
            String serialNumber = payResponse.serialNumber;
            boolean result = payResponse.isSuccess();
            int retCode = payResponse.retCode;
            String retMsg = payResponse.retMsg;

            success = payResponse.isSuccess();
            errStr = payResponse.retMsg;
            code = payResponse.retCode;

            if (payResponse.isSuccess()) {
                if (!payResponse.isPayByWeChat()) {
                    String tokenId = payResponse.transactionId;
                    String pay_time = payResponse.payTime;
                    String callbackUrl = payResponse.callbackUrl;
                    String totalFee = payResponse.totalFee;
                    String spData = payResponse.spData;
                }
            }
        }

        // Finishing and clearing the second activity makes the next response go to
        // paymentActivity.
        if (activity != null) {
            activity.finish();
            activity = null;

        } else {
            paymentActivity.resultAndFinish(success, errStr, code);
        }
    }

    public void setActivity(PaymentActivity thisActivity) {

        // Passing the original instance keeps reporting with it; a different one is held for the
        // next response only.
        if (thisActivity.equals(paymentActivity)) {
            return;
        }

        YipayLog.logDebug("qPayEnActivity not equals paymentActivity");
        activity = thisActivity;
    }

    public boolean isMobileQQInstalled() {
        return openApi.isMobileQQInstalled();
    }

    public boolean isMobileQQSupportApi() {
        // Asks only about the "pay" capability.
        return openApi.isMobileQQSupportApi("pay");
    }

    public void pay(Intent intent) {

        // The API calls back onOpenResponse on this handler with the parsed response.
        openApi.handleIntent(intent, this);
    }
}

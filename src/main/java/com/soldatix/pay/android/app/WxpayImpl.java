/*
 * Implements PayHandler over IWXAPI for a PaymentActivity. pay builds a PayReq from the charge
 * credential and sends it, while unifiedAppPay hands a token to PayPlugin instead. Returning
 * intents go through startPay to the API, which calls onResp. onResp stores the error code in
 * YipayObject, then either finishes a second registered PaymentActivity or lets the original one
 * complete.
 */
package com.soldatix.pay.android.app;

import android.content.Intent;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.soldatix.pay.android.PayHandler;
import com.soldatix.pay.android.PaymentActivity;
import com.soldatix.pay.android.YipayLog;
import com.soldatix.pay.android.YipayObject;

import org.json.JSONException;
import org.json.JSONObject;

public class WxpayImpl implements PayHandler, IWXAPIEventHandler {

    /**
     * Created with the constructor's appId; pay registers again with the credential's own "appid".
     */
    private IWXAPI wxapi = null;

    private PaymentActivity paymentActivity;

    /**
     * Set by setFinishActivity when a different PaymentActivity instance receives the return.
     */
    private PaymentActivity activity;

    public WxpayImpl(PaymentActivity activity, String appId) {
        paymentActivity = activity;
        wxapi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        YipayLog.logDebug("onResp");

        // 5: 微信支付的回调类型
        if (resp.getType() == 5) {

            YipayLog.d("PaymentActivity wx resultCancel errCode : " + resp.errCode + " , errStr:" + resp.errStr);
            paymentActivity.payStatus = 0;

            YipayLog.logDebug("onResp wxPayStatus=" + paymentActivity.payStatus);

            // Kept on the YipayObject singleton, so it outlives this handler and its activity.
            YipayObject.getInstance().wxErrCode = resp.errCode;

            // 若存在另一个 PaymentActivity，则将其关闭
            if (activity != null) {
                // Clearing it means the next response completes the original activity.
                activity.finish();
                activity = null;
            } else {
                paymentActivity.wxpayCompletionHandle();
            }

        }
    }

    @Override
    public void pay(JSONObject wxCharge) {
        try {
            // getString throws JSONException for any missing key. The catch below ends
            // PaymentActivity with "fail" and "invalid_credential" and sends no request.
            String appId = wxCharge.getString("appid");
            wxapi.registerApp(appId);
            // The activity's own intent goes to this handler before the request is sent.
            wxapi.handleIntent(paymentActivity.getIntent(), this);

            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = wxCharge.getString("partnerid");
            req.prepayId = wxCharge.getString("prepayid");
            req.nonceStr = wxCharge.getString("noncestr");
            // The timestamp may arrive as a JSON string or a number; the number 12345 becomes
            // "12345".
            if (wxCharge.get("timestamp") instanceof String) {
                req.timeStamp = wxCharge.getString("timestamp");

            } else {
                req.timeStamp = wxCharge.getInt("timestamp") + "";
            }
            req.packageValue = wxCharge.getString("package");
            req.sign = wxCharge.getString("sign");
            wxapi.sendReq(req);

        } catch (JSONException e) {
            paymentActivity.setResultAndFinish("fail", "invalid_credential");
        }
    }

    @Override
    public void setFinishActivity(PaymentActivity thisActivity) {

        // Passing the original instance keeps completion with it; a different one is finished on
        // the next response.
        if (thisActivity.equals(paymentActivity)) {
            return;
        }

        YipayLog.logDebug("wxPayEnActivity not equals paymentActivity");
        activity = thisActivity;
    }

    @Override
    public void unifiedAppPay(String mchId, String tokenId) {
        // This token-based path goes through PayPlugin, and mchId is carried in the message's
        // appId field.
        RequestMsg msg = new RequestMsg();
        msg.setTokenId(tokenId);
        msg.setTradeType(MainApplication.WX_APP_TYPE);
        msg.setAppId(mchId);

        // Hands the activity's intent to this handler before PayPlugin starts the payment.
        wxapi.handleIntent(paymentActivity.getIntent(), this);

        PayPlugin.unifiedAppPay(paymentActivity, msg);
    }

    @Override
    public int getAppSupportedApi()
    {
        // Returns the API level supported by the installed app, as the SDK reports it.
        return wxapi.getWXAppSupportAPI();
    }

    @Override
    public boolean isAppInstalled() {
        return wxapi.isWXAppInstalled();
    }

    @Override
    public void startPay(Intent intent) {
        wxapi.handleIntent(intent, this);
    }
}

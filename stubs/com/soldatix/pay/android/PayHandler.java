// Stand-in for the payment SDK's WeChat channel interface (WxpayImpl implements it), which no
// registry serves; the channel screen stand-in (PaymentActivity) starts no channel.
package com.soldatix.pay.android;

import android.content.Intent;

import org.json.JSONObject;

public interface PayHandler {
    void pay(JSONObject charge);

    void setFinishActivity(PaymentActivity activity);

    void unifiedAppPay(String mchId, String tokenId);

    int getAppSupportedApi();

    boolean isAppInstalled();

    void startPay(Intent intent);
}

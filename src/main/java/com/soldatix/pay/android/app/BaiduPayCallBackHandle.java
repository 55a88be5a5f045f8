/*
 * Implements the Baidu pay SDK's PayCallBack, holding the PaymentActivity passed to its
 * constructor.
 */
package com.soldatix.pay.android.app;

import com.baidu.android.pay.PayCallBack;
import com.soldatix.pay.android.PaymentActivity;

public class BaiduPayCallBackHandle implements PayCallBack {
    private PaymentActivity paymentActivity;

    public BaiduPayCallBackHandle(PaymentActivity pActivity) {
        paymentActivity = pActivity;
    }

    @Override
    public void onPayResult(int statusCode, String payDesc) {
    }

    @Override
    public boolean isHideLoadingDialog() {
        // False tells the SDK not to hide its loading dialog.
        return false;
    }
}

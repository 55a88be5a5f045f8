// Stand-in for the SwiftPass payment plug-in (com.switfpass.pay), which no registry serves.
// The plug-in hands the order to the WeChat app; no WeChat app takes it here, so nothing is paid and
// no result comes back.
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public final class PayPlugin {
    private PayPlugin() {
    }

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
    }
}

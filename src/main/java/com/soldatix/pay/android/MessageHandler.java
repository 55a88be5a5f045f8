/*
 * Turns messages from a payment channel into results on a PaymentActivity. It holds the activity
 * only through a weak reference, so a pending message does not keep the activity alive, and
 * messages that arrive after it is gone are dropped.
 */
package com.soldatix.pay.android;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Map;

class MessageHandler extends Handler {
    public WeakReference<PaymentActivity> activity;

    public MessageHandler(PaymentActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        PaymentActivity activity = this.activity.get();
        if (activity == null) {
            return;
        }

        switch (msg.what) {
            // what 1 carries a result map. A resultStatus of 9000 ends with success, 6001 ends
            // with cancel, and any other number ends with fail plus the meno entry. A status that
            // cannot be parsed fails with the whole map as text.
            case 1:
                Map<String, String> result = (Map<String, String>) msg.obj;

                try {
                    int resultStatus = Integer.valueOf(result.get("resultStatus"));

                    //判断是否已交易成功
                    if (resultStatus == 9000) {
                        activity.setResultAndFinish("success");
                    } else if (resultStatus == 6001) {
                        activity.setResultAndFinish("cancel", "user_cancelled");
                    } else {
                        activity.setResultAndFinish("fail", "channel_returns_fail", result.get("meno"));
                    }
                } catch (Exception e) {
                    activity.setResultAndFinish("fail", "channel_returns_fail", result.toString());
                }
                break;
            case 2:
                //获取支付完成状态通知
                activity.setResultAndFinish("success");
                break;
            // what 3 is ignored, and any code other than 1, 2 or 3 ends with fail.
            case 3:
                // 不做处理
                break;
            default:
                activity.setResultAndFinish("fail", "testmode_notify_failed");
        }
    }
}

// Stand-in for the payment SDK's channel screen (alipay/QQ wallet/web channels), which no registry
// serves: no payment channel is available, so it answers at once as an unpaid order ("fail"). The
// channels' calls to report a result (setResultAndFinish) are answered the same way: unpaid.
package com.soldatix.pay.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    /** The result a channel reports when the user cancels. */
    public final String resultCancel = "cancel";
    /** The WeChat channel's state (0: its answer came); the stand-in starts no channel. */
    public int payStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answerUnpaid();
    }

    public void setResultAndFinish(String result) {
        answerUnpaid();
    }

    public void setResultAndFinish(String result, String errorMsg) {
        answerUnpaid();
    }

    public void setResultAndFinish(String result, String errorMsg, String extraMsg) {
        answerUnpaid();
    }

    public void resultAndFinish(boolean success, String errorMsg, int code) {
        answerUnpaid();
    }

    public void wxpayCompletionHandle() {
        answerUnpaid();
    }

    private void answerUnpaid() {
        Intent intent = new Intent();
        intent.putExtra("pay_result", "fail");
        intent.putExtra("error_msg", "channel_unavailable");
        intent.putExtra("extra_msg", "支付渠道不可用");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

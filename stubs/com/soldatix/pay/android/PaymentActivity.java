// Stand-in for the payment SDK's channel screen (alipay/QQ wallet/web channels), which no registry
// serves: no payment channel is available, so it answers at once as an unpaid order ("fail").
package com.soldatix.pay.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        intent.putExtra("pay_result", "fail");
        intent.putExtra("error_msg", "channel_unavailable");
        intent.putExtra("extra_msg", "支付渠道不可用");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

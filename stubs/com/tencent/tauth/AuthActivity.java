// Stand-in for the QQ Connect SDK (com.tencent.tauth), which no registry serves: QQ's authorization
// page. It names the device's QQ account; confirming returns its open id and a fresh access token
// to the app (see Tencent.onActivityResultData), cancelling returns nothing.
package com.tencent.tauth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

public class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(getApplicationContext()).getAccountsByType(Tencent.ACCOUNT_TYPE);
        if (accounts.length == 0) {
            finish();
            return;
        }
        String openId = accounts[0].name;
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(48, 240, 48, 0);
        TextView title = new TextView(this);
        title.setText("QQ授权登录");
        title.setTextSize(22);
        page.addView(title);
        Button confirm = new Button(this);
        confirm.setText("授权并登录");
        confirm.setOnClickListener(v -> {
            String response = "{\"ret\":0,\"openid\":\"" + openId + "\",\"access_token\":\""
                    + UUID.randomUUID().toString().replace("-", "").toUpperCase() + "\",\"expires_in\":7776000}";
            setResult(RESULT_OK, new Intent().putExtra("key_response", response));
            finish();
        });
        page.addView(confirm);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        page.addView(cancel);
        setContentView(page);
    }
}

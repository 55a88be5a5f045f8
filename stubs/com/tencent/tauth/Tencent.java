// Stand-in for the QQ Connect SDK (com.tencent.tauth.Tencent), which no registry serves. The QQ
// user signed in on the device is an account of type com.tencent.mobileqq.account (AccountManager);
// its name stands for that user's open id for this app. With one, login opens the stand-in's
// authorization page (AuthActivity) for request 11101, and confirming there hands the listener the
// open id and a fresh access token. With one, a share is handed to QQ (package com.tencent.mobileqq,
// the share's params as extras) and completes. Without one, QQ is not available: onError. There
// is never a kept session.
package com.tencent.tauth;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    static final int REQUEST_LOGIN = 11101;
    static final String ACCOUNT_TYPE = "com.tencent.mobileqq.account";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    public void logout(Context context) {
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (AccountManager.get(activity.getApplicationContext()).getAccountsByType(ACCOUNT_TYPE).length == 0) {
            listener.onError(new UiError(-1, "QQ is not available", null));
            return -1;
        }
        activity.startActivityForResult(new Intent(activity, AuthActivity.class).putExtra("appId", appId), REQUEST_LOGIN);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (AccountManager.get(activity.getApplicationContext()).getAccountsByType(ACCOUNT_TYPE).length == 0) {
            listener.onError(new UiError(-1, "QQ is not available", null));
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mobileqq").putExtras(params).putExtra("appId", appId));
        try {
            listener.onComplete(new JSONObject().put("ret", 0));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", e.getMessage()));
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(data.getStringExtra("key_response")));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", e.getMessage()));
        }
        return true;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}

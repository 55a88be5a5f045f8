// Stand-in for Umeng one-tap login (com.umeng.umverify), which no registry serves.
// The carrier check is played by the device: with a SIM number (TelephonyManager.getLine1Number)
// getLoginToken shows the auth page (UMAuthPageActivity) with the masked number, the app's own
// views and the privacy box; its login button hands the app the token "sim:<number>", which the
// backend stand-in turns back into the number. Without a SIM number every token request fails
// with code 600008 (terminal not supported), and the caller falls back to SMS login.
package com.umeng.umverify;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import java.util.ArrayList;
import java.util.List;

public class UMVerifyHelper {
    /** The helper whose auth page is up, for the page to reach. */
    static UMVerifyHelper showing;

    final UMTokenResultListener listener;
    final List<UMAuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    UMAuthUIConfig uiConfig;
    UMAuthUIControlClickListener clickListener;
    String number;
    UMAuthPageActivity page;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        TelephonyManager telephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            number = telephony == null ? null : telephony.getLine1Number();
        } catch (SecurityException e) {
            number = null;
        }
        if (number == null || number.isEmpty()) {
            listener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"one-tap login is not available\"}");
            return;
        }
        showing = this;
        context.startActivity(new Intent(context, UMAuthPageActivity.class));
    }

    public void quitLoginPage() {
        if (page != null) {
            page.finish();
        }
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        clickListener = listener;
    }

    public void keepAuthPageLandscapeFullScreen(boolean keep) {
    }
}

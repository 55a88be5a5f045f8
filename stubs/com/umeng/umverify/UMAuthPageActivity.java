// Stand-in for Umeng one-tap login (com.umeng.umverify), which no registry serves: the auth page.
// It shows the masked SIM number, the login button and privacy box of the UI config, and the
// app's registered layouts with their delegates. Ticking the box reports code 700003, the login
// button 700002 (with the box's state) and, when ticked, the token (600000); back cancels (700000).
// Its window is translucent (the manifest's theme), so the screen under it stays started, as under
// the SDK's own page, and its live data hears the login that the token starts.
package com.umeng.umverify;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;

public class UMAuthPageActivity extends Activity {
    private UMVerifyHelper helper;
    private CheckBox privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = UMVerifyHelper.showing;
        if (helper == null) {
            finish();
            return;
        }
        helper.page = this;
        Bundle ui = helper.uiConfig == null ? new Bundle() : helper.uiConfig.values;
        FrameLayout root = new FrameLayout(this);
        // a full page over a translucent window (see the manifest)
        root.setBackgroundColor(Color.WHITE);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(48, 320, 48, 0);
        TextView number = new TextView(this);
        number.setText(helper.number.length() < 11 ? helper.number
                : helper.number.substring(0, 3) + "****" + helper.number.substring(7));
        number.setTextSize(ui.getInt("NumberSizeDp", 27));
        page.addView(number);
        Button login = new Button(this);
        login.setText(ui.getString("LogBtnText", "本机号码一键登录"));
        login.setOnClickListener(v -> login());
        page.addView(login);
        privacy = new CheckBox(this);
        String[] one = ui.getStringArray("AppPrivacyOne"), two = ui.getStringArray("AppPrivacyTwo");
        privacy.setText(ui.getString("PrivacyBefore", "") + (one == null ? "" : one[0]) + (two == null ? "" : "和" + two[0]));
        privacy.setChecked(ui.getBoolean("PrivacyState", false));
        privacy.setOnCheckedChangeListener((box, checked) -> click("700003"));
        page.addView(privacy);
        root.addView(page);
        for (UMAuthRegisterXmlConfig config : helper.xmlConfigs) {
            View view = LayoutInflater.from(this).inflate(config.layoutId, root, false);
            root.addView(view);
            config.delegate.setRootView(view);
        }
        setContentView(root);
        helper.listener.onTokenSuccess("{\"code\":\"600001\",\"msg\":\"auth page shown\"}");
    }

    private void login() {
        click("700002");
        if (privacy.isChecked()) {
            helper.listener.onTokenSuccess("{\"code\":\"600000\",\"msg\":\"success\",\"token\":\"sim:" + helper.number + "\"}");
        }
    }

    private void click(String code) {
        if (helper.clickListener != null) {
            helper.clickListener.onClick(code, this, "{\"isChecked\":" + privacy.isChecked() + "}");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        helper.listener.onTokenFailed("{\"code\":\"700000\",\"msg\":\"user cancelled\"}");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (helper != null && helper.page == this) {
            helper.page = null;
            UMVerifyHelper.showing = null;
        }
    }
}

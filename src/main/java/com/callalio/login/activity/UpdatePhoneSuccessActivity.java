/*
 * Confirms a phone change by formatting the masked stored number into a string resource with one
 * argument, and sends taps on a second view to a ClickHandler; all of this runs in initListeners.
 */
package com.callalio.login.activity;

import android.widget.TextView;

import app.main.BaseActivity;

import app.dialog.ClickHandler;

import app.support.PrefsHelper;

import com.callalio.util.BaseUtil;

public final class UpdatePhoneSuccessActivity extends BaseActivity {
    public UpdatePhoneSuccessActivity() {
    }

    @Override
    public int getLayoutId() {
        return 2131492952;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        TextView textView = this.findViewById(2131297839);
        String phone = BaseUtil.INSTANCE.strDecrypt(PrefsHelper.getString("PHONE"));
        String masked;
        // Hide the middle four digits of the number
        if (phone.length() < 11) {
            masked = "";
        } else {
            // The same masking as the other phone screens: 12345678901 becomes 123****8901, and
            // under 11 characters an empty string is passed to the format.
            masked = new StringBuilder().append(phone, 0, 3).append((CharSequence) "****").append(phone, 7, phone.length()).toString();
        }
        textView.setText((CharSequence) this.getString(2131820781, new Object[]{masked}));
        textView = this.findViewById(2131297870);
        textView.setOnClickListener(new ClickHandler(this));
    }

    @Override
    public void initData() {
    }
}

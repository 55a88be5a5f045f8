/*
 * Shows the saved phone number, decrypted from the PHONE preference, with its middle digits
 * masked, and sends taps on one text view to a ClickHandler.
 */
package com.callalio.login.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.main.BaseActivity;

import app.dialog.ClickHandler;

import app.support.PrefsHelper;

import com.callalio.util.BaseUtil;

@Route(
        path = "/login/UpdatePhoneActivity"
)
public final class UpdatePhoneActivity extends BaseActivity {

    public String phone = "";

    @Override
    public int getLayoutId() {
        return 2131492951;
    }

    @Override
    public void initListeners() {
        TextView textView = this.findViewById(2131296453);
        textView.setOnClickListener(new ClickHandler(this));
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        // The number is reloaded on every resume rather than once in initData, so it is current
        // whenever the user returns to this screen.
        super.onResume();
        String savedPhone = BaseUtil.INSTANCE.strDecrypt(PrefsHelper.getString("PHONE"));
        this.phone = savedPhone;
        TextView tvPhone = this.findViewById(2131297840);
        String phone = this.phone;
        String masked;
        // Hide the middle four digits of the number
        if (phone.length() < 11) {
            // Under 11 characters nothing is shown, because the slices below need at least 7
            // characters.
            masked = "";
        } else {
            // Keeps characters 0 to 2, replaces 3 to 6 with ****, and keeps the rest: 12345678901
            // becomes 123****8901.
            masked = new StringBuilder().append(phone, 0, 3).append((CharSequence) "****").append(phone, 7, phone.length()).toString();
        }

        tvPhone.setText((CharSequence) masked);
    }

}

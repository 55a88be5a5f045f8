/*
 * Displays the saved phone number masked and prefixed with +86, wires its button to a
 * ClickHandler, and closes itself when its EventBus subscriber receives a PaperStub event.
 */
package com.callalio.login.activity;

import android.annotation.SuppressLint;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.main.BaseActivity;

import app.dialog.ClickHandler;

import paper.stub.PaperStub;

import org.greenrobot.eventbus.Subscribe;

import app.support.PrefsHelper;

import com.callalio.util.BaseUtil;

@Route(
        path = "/login/UpdatePwdActivity"
)
public final class UpdatePwdActivity extends BaseActivity {

    public String phone = "";

    @Override
    public int getLayoutId() {
        return 2131492953;
    }

    @Override
    public void initViews() {
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void initListeners() {
        TextView tvPhone = this.findViewById(2131297928);
        // Reads the field that initData fills, so the number appears only if initData has already
        // run. Otherwise phone is still empty and the label reads just "+86 ".
        String phone = this.phone;
        String masked;
        // Hide the middle four digits of the number
        if (phone.length() < 11) {
            masked = "";
        } else {
            masked = new StringBuilder().append(phone, 0, 3).append((CharSequence) "****").append(phone, 7, phone.length()).toString();
        }

        // For example, 12345678901 is shown as "+86 123****8901".
        masked = "+86 " + masked;
        tvPhone.setText((CharSequence) masked);
        Button button = this.findViewById(2131296445);
        button.setOnClickListener(new ClickHandler(this));
    }

    @Override
    public void initData() {
        String savedPhone = BaseUtil.INSTANCE.strDecrypt(PrefsHelper.getString("PHONE"));
        this.phone = savedPhone;
    }

    /**
     * Finishes on any PaperStub event; the event's contents are not read.
     */
    @Subscribe
    public final void onEvent(PaperStub event) {
        this.finish();
    }
}

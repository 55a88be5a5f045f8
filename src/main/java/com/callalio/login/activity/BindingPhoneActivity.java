/*
 * Collects a phone number for binding and keeps an association key handed in by the launcher. The
 * submit button is enabled only while the phone field holds exactly eleven characters, and its
 * clicks go to ClickHandler. The screen closes itself when an enabled FlagHolder event arrives. It
 * also closes when a screen it started with request code 102 reports RESULT_OK, and in that case
 * it first reports RESULT_OK to its own caller.
 */
package com.callalio.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import app.main.BaseActivity;
import app.model4.FlagHolder;
import app.dialog.ClickHandler;

import org.greenrobot.eventbus.Subscribe;

import ug.h0_2;

public final class BindingPhoneActivity extends BaseActivity {
    public static final int defaultCode = 0;
    /**
     * Filled by initData from the extra of the same name. A missing extra becomes an empty string,
     * so the field is non-null after initData.
     */
    public String associationKey;

    @Subscribe
    public final void onEvent(FlagHolder event) {
        h0_2.h(event, "event");
        if (event.enabled) {
            finish();
        }
    }

    /**
     * Starts the screen for a result with request code 102, so the caller receives this screen's
     * setResult in its own onActivityResult.
     */
    public static final void launch(String associationKey, Activity activity) {
        h0_2.h(activity, "activity");
        Intent intent = new Intent(activity, BindingPhoneActivity.class);
        intent.putExtra("associationKey", associationKey);
        activity.startActivityForResult(intent, 102);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initViews() {

    }


    @Override
    public void initListeners() {
        ((Button) findViewById(R.id.btn_binding_phone)).setOnClickListener(new ClickHandler(this));
        ((EditText) findViewById(R.id.et_phone_number)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Null text is ignored. Otherwise the button follows the length on every change:
                // ten or twelve characters disable it, and exactly eleven enable it.
                if (charSequence != null) {
                    ((Button) findViewById(R.id.btn_binding_phone)).setEnabled(charSequence.length() == 11);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void initData() {
        String stringExtra = getIntent().getStringExtra("associationKey");
        if (stringExtra == null) {
            stringExtra = "";
        }
        associationKey = stringExtra;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}

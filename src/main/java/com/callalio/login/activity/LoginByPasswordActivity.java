/*
 * Shows a password login screen with an agreement notice whose two bracketed phrases are
 * recoloured and tappable, each opening WebActivity with a title, an address and NEED_USER_INFO
 * set to false. initData builds that notice and sets the password visibility-toggle icon.
 * initListeners attaches two text watchers that both enable the login button from the length of
 * the same password field. It also gives the button and two text views the same click-listener
 * type, told apart only by the integer 0, 1 or 2.
 */
package com.callalio.login.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.callalio.common.activity.WebActivity;

import app.main.BaseActivity;

import app.login2.LoginPageClickListener;

public final class LoginByPasswordActivity extends BaseActivity {

    public LoginByPasswordActivity() {
    }

    @Override
    public void initData() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span offsets below are counted against this exact 20-character text, so changing its
        // wording means recounting them.
        builder.append("已经阅读并同意《用户协议》和《隐私协议》");
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The page title comes from a string resource, and the address is fixed in code.
                LoginByPasswordActivity activity = LoginByPasswordActivity.this;
                String title = activity.getString(2131820685);
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("TITLE", title);
                intent.putExtra("URL", "https://server.example/app-h5/html/user-agreement.html");
                intent.putExtra("NEED_USER_INFO", false);
                activity.startActivity(intent);
            }

            // Skips the super call, so the default link styling is never applied: no underline,
            // and the paint colour is left to the ForegroundColorSpan over the same range.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LoginByPasswordActivity activity = LoginByPasswordActivity.this;
                String title = activity.getString(2131820660);
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("TITLE", title);
                intent.putExtra("URL", "https://server.example/app-h5/html/privacy-agreement.html");
                intent.putExtra("NEED_USER_INFO", false);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The prefix before the first 《 is 7 characters (indices 0 to 6), so 7 to 13 (end
        // exclusive) covers the six characters 《用户协议》, brackets included.
        builder.setSpan(userAgreementSpan, 7, 13, 33);
        // The prefix up to and including 和 is 14 characters, so 14 to 20 covers the six characters
        // 《隐私协议》, ending at the last character of the text.
        builder.setSpan(privacyAgreementSpan, "已经阅读并同意《用户协议》和".length(), "已经阅读并同意《用户协议》和".length() + 6, 33);
        int color = ContextCompat.getColor(this, 2131099945);
        // Colour comes from separate spans over the same ranges because the clickable spans'
        // updateDrawState sets no colour.
        builder.setSpan(new ForegroundColorSpan(color), 7, 13, 33);
        color = ContextCompat.getColor(this, 2131099945);
        builder.setSpan(new ForegroundColorSpan(color), "已经阅读并同意《用户协议》和".length(), "已经阅读并同意《用户协议》和".length() + 6, 33);
        View view = this.findViewById(2131296591);
        TextView desText = (TextView) view;
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        desText.setMovementMethod(LinkMovementMethod.getInstance());
        desText.setText((CharSequence) builder);
        TextInputLayout passwordLayout = this.findViewById(2131296932);
        passwordLayout.setPasswordVisibilityToggleDrawable(2131231482);
    }

    @Override
    public int getLayoutId() {
        return 2131492924;
    }

    @Override
    public void initListeners() {
        EditText editText = this.findViewById(2131296935);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables login from the password field's length alone, 6 to 40 characters
                // inclusive. This field's own text is not checked.
                if (s != null) {
                    // Editing this field re-runs the password-length rule, so the button state is
                    // the same whichever of the two fields changed last. For example, with a
                    // 5-character password the button stays disabled however this field is edited.
                    BaseActivity activity = LoginByPasswordActivity.this;
                    Button button = (Button) activity.findViewById(2131296930);
                    activity = LoginByPasswordActivity.this;
                    int passwordLength = ((EditText) activity.findViewById(2131296931)).getText().length();
                    button.setEnabled(passwordLength >= 6 && passwordLength <= 40);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText = this.findViewById(2131296931);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here the changed text is the password itself, so its own length decides: 5
                // characters disables the button, 6 or 40 enable it, 41 disables it.
                if (s != null) {
                    Button button = (Button) LoginByPasswordActivity.this.findViewById(2131296930);
                    int length = s.length();
                    boolean validLength = 6 <= length && length <= 40;
                    button.setEnabled(validLength);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Button button = this.findViewById(2131296930);
        // All three views share one listener type, and the second argument is the only thing that
        // tells them apart here.
        button.setOnClickListener(new LoginPageClickListener(this, 0));
        TextView textView = this.findViewById(2131296934);
        textView.setOnClickListener(new LoginPageClickListener(this, 1));
        textView = this.findViewById(2131296929);
        textView.setOnClickListener(new LoginPageClickListener(this, 2));
    }

    @Override
    public void initViews() {
    }
}

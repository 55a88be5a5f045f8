/*
 * Collects a new password twice and enables the submit button only when the text just edited is 6
 * to 40 characters long and as long as the other field. The verifyKey and phone intent extras are
 * exposed through lazy delegates, so each is read from the intent on first use rather than in the
 * constructor. Submit clicks go to a ClickHandler bound to this activity, and initData sets the
 * visibility-toggle icon on both password layouts.
 */
package com.callalio.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.main.BaseActivity;

import app.dialog.ClickHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetPasswordActivity extends BaseActivity {

    /**
     * Holds the verifyKey extra; the lazy wrapper delays getIntent() until first access, after the
     * activity has been given its intent.
     */
    public final Lazy verifyKey$delegate;
    public final Lazy phone$delegate;

    public ResetPasswordActivity() {
        final class VerifyKeyGetter extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return ResetPasswordActivity.this.getIntent().getStringExtra("verifyKey");
            }

            public VerifyKeyGetter() {
                super(0);
            }
        }
        this.verifyKey$delegate = LazyKt.lazy(new VerifyKeyGetter());
        final class PhoneGetter extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return ResetPasswordActivity.this.getIntent().getStringExtra("phone");
            }

            public PhoneGetter() {
                super(0);
            }
        }
        this.phone$delegate = LazyKt.lazy(new PhoneGetter());
    }

    @Override
    public int getLayoutId() {
        return 2131492944;
    }

    @Override
    public void initListeners() {
        EditText editText = this.findViewById(2131297160);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each field's watcher applies the same rule against the other field, so editing
                // either one recomputes the button. With only one watcher, edits to the second
                // field would leave the button state stale.
                if (s != null) {
                    BaseActivity activity = ResetPasswordActivity.this;
                    Button button = (Button) activity.findViewById(2131297164);
                    int length = s.length();
                    boolean enabled = 6 <= length && length <= 40;
                    // Equal length plus the 6 to 40 check on the edited field means the other
                    // field is in range too. For example, 7 characters against a 6-character other
                    // field disables the button, while two 6-character entries enable it because
                    // the test uses lengths.
                    enabled = enabled && s.toString().length() == ((EditText) activity.findViewById(2131297161)).getText().toString().length();
                    button.setEnabled(enabled);
                }

            }
        });
        editText = this.findViewById(2131297161);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    BaseActivity activity = ResetPasswordActivity.this;
                    Button button = (Button) activity.findViewById(2131297164);
                    int length = s.length();
                    boolean enabled = 6 <= length && length <= 40;
                    // The same rule as the first field's watcher, with the roles of the two fields
                    // swapped.
                    enabled = enabled && s.toString().length() == ((EditText) activity.findViewById(2131297160)).getText().toString().length();
                    button.setEnabled(enabled);
                }

            }
        });
        Button button = this.findViewById(2131297164);
        button.setOnClickListener(new ClickHandler(this));
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        TextInputLayout passwordLayout = this.findViewById(2131297163);
        passwordLayout.setPasswordVisibilityToggleDrawable(2131231482);
        passwordLayout = this.findViewById(2131297162);
        passwordLayout.setPasswordVisibilityToggleDrawable(2131231482);
    }

}

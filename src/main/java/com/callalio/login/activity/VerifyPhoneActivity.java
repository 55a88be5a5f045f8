/*
 * Asks for a phone number and enables the next button once the input is exactly 11 characters.
 * Callers open it through Companion.start, which puts a for_what int and a verify_code string into
 * the intent. The lazy delegates read those extras back on first use, with for_what defaulting to
 * 1, while phoneProvider reads the stored PHONE preference through PhoneKeySupplier. The screen
 * finishes when an activity it started returns RESULT_OK or when a PaperStub event reaches its
 * subscriber.
 */
package com.callalio.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import app.main.BaseActivity;

import app.dialog.ClickHandler;

import paper.stub.PaperStub;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.Subscribe;

public final class VerifyPhoneActivity extends BaseActivity {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    public final Lazy forWhat$delegate;
    public final Lazy verifyCode$delegate;
    /**
     * Uses the shared supplier instance; the preference is read once, on first access to this
     * delegate.
     */
    public final Lazy phoneProvider = LazyKt.lazy(PhoneKeySupplier.INSTANCE);

    public VerifyPhoneActivity() {
        final class ForWhatGetter extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Falls back to 1 when the caller did not set for_what.
                return VerifyPhoneActivity.this.getIntent().getIntExtra("for_what", 1);
            }

            public ForWhatGetter() {
                super(0);
            }
        }
        this.forWhat$delegate = LazyKt.lazy(new ForWhatGetter());
        final class VerifyCodeGetter extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return VerifyPhoneActivity.this.getIntent().getStringExtra("verify_code");
            }

            public VerifyCodeGetter() {
                super(0);
            }
        }
        this.verifyCode$delegate = LazyKt.lazy(new VerifyCodeGetter());
    }

    @Override
    public int getLayoutId() {
        return 2131492915;
    }

    @Override
    public void initListeners() {
        Button button = this.findViewById(2131296695);
        button.setOnClickListener(new ClickHandler(this));
        EditText phoneEdit = this.findViewById(2131296649);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    Button nextButton = (Button) VerifyPhoneActivity.this.findViewById(2131296695);
                    int size = s.length();
                    // Only the length is checked: 10 or 12 characters disable the button, and any
                    // 11 characters enable it.
                    boolean isMobilePhone = size == 11;
                    nextButton.setEnabled(isMobilePhone);
                }

            }
        });
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result, including cancellation, leaves this screen
        // open.
        if (resultCode == -1) {
            this.finish();
        }

    }

    @Subscribe
    public final void onEvent(PaperStub event) {
        this.finish();
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Writes both extras under the same keys the lazy delegates read, so the names here and
         * there must stay in step.
         */
        public final void start(Context context, int forWhat, String verifyCode) {
            Intent intent = new Intent(context, VerifyPhoneActivity.class);
            intent.putExtra("for_what", forWhat);
            intent.putExtra("verify_code", verifyCode);
            context.startActivity(intent);
        }

    }
}

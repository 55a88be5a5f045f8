/*
 * Checks the new-password field against the account identity when the field loses focus, and warns
 * through a dialog if the check reports 1. The user name is used when present; otherwise the phone
 * is used, with null treated as an empty string.
 */
package app.login.callback;

import android.view.View;
import android.widget.EditText;

import com.callalio.login.R;
import com.callalio.login.activity.ResetPasswordActivity;

import app.password.PasswordRules;

import kotlin.jvm.internal.Intrinsics;

/**
 * Validates the new password against the user name (or phone) when the input loses focus.
 */
public final class PasswordFocusListener implements View.OnFocusChangeListener {

    public final ResetPasswordActivity activity;

    public PasswordFocusListener(ResetPasswordActivity resetPasswordActivity) {
        this.activity = resetPasswordActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean b) {
        int check;
        ResetPasswordActivity this$0 = this.activity;
        ResetPasswordActivity.Companion companion = ResetPasswordActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Runs only on focus loss; gaining focus does nothing.
        if (!b) {
            String obj = ((EditText) this$0.findViewById(R.id.etNewPassword)).getText().toString();
            String userName = this$0.getUserName();
            // An empty user name counts as absent, so the phone is compared instead.
            if (userName == null || userName.length() == 0) {
                String phone = this$0.getPhone();
                if (phone == null) {
                    phone = "";
                }
                check = PasswordRules.check(obj, phone);
            } else {
                String userName2 = this$0.getUserName();
                if (userName2 == null) {
                    userName2 = "";
                }
                check = PasswordRules.check(obj, userName2);
            }
            // Only result 1 triggers the warning; any other value from PasswordRules.check is
            // silently accepted.
            if (check == 1) {
                this$0.createDialogType1("您的密码不符合规则哦，请重试");
            }
        }
    }
}

/*
 * Screen where the user enters an SMS verification code for one of five flows, chosen by the
 * businessType extra. initData reads the extras into fields, shows the masked phone number and
 * starts a one-second countdown. When the countdown reaches zero, the resend label becomes
 * clickable. When VerificationView reports a finished code, VerifyCodeFinishListener builds the
 * request body for the flow and sends it through LoginApi with a flow-specific callback.
 * Launcher.launch is the entry point, onDestroy clears the countdown's pending callbacks, and a
 * PaperStub event closes the screen.
 */
package com.callalio.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.TextView;

import api.LoginApi;

import app.main.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.bean.SendSmsCodeBody;
import com.callalio.login.bean.BindUserBody;
import com.callalio.login.bean.LoginByPhoneBody;
import com.callalio.login.bean.ModifyPhoneBody;
import com.callalio.login.bean.ValidateSmsCodeBody;
import com.callalio.login.view.VerificationView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import loginui.BindUserCallback;
import app.login2.CheckVcodeClickListener;
import app.login2.LoginResultCallback;
import app.login2.ResendCodeCallback;
import app.login2.ResetPasswordCallback;
import app.login2.ResetPhoneCallback;
import app.login2.VerifyPhoneCallback;

import net.garrobex.ApiClient;

import org.greenrobot.eventbus.Subscribe;

import sms.SmsSceneNames;

import paper.stub.PaperStub;

import java.util.Objects;

import ug.h0_2;

@Route(path = "/login/CheckVcodeActivity")
public final class CheckVcodeActivity extends BaseActivity {
    public final xf.c_2 handler = xf.d_2.a(CheckVcodeActivity$HandlerProvider.INSTANCE);
    /**
     * Holds the verifyCode extra through VerifyCodeProvider, which returns an empty string when
     * the extra is missing. Only the SET_PHONE flow reads it.
     */
    public final xf.c_2 verifyCode = xf.d_2.a(new VerifyCodeProvider());
    public static final Launcher companion = new Launcher(null);

    public String businessType;
    public String mobile;
    /**
     * Seconds left before resend is offered. startCountdown does nothing once this is zero or
     * below.
     */
    public int countdown = 60;
    /**
     * Read from the extra in initData, with an empty string when the extra is missing. Only the
     * THIRD_BIND flow sends it.
     */
    public String associationKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_vcode;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        ((VerificationView) findViewById(R.id.vv_code)).setOnFinish(new VerifyCodeFinishListener());

        ((ImageButton) findViewById(R.id.ib_login_withother)).setOnClickListener(new CheckVcodeClickListener(this, 0));
    }

    @Override
    public void initData() {
        // Each kept extra defaults to an empty string, so businessType, mobile and associationKey
        // are non-null once this method has run.
        String stringExtra = getIntent().getStringExtra("businessType");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.businessType = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("mobile");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        this.mobile = stringExtra2;
        getIntent().getStringExtra("newMobile");
        getIntent().getStringExtra("oldMobileKey");
        getIntent().getStringExtra("password");
        String stringExtra3 = getIntent().getStringExtra("associationKey");
        if (stringExtra3 == null) {
            stringExtra3 = "";
        }
        this.associationKey = stringExtra3;
        TextView textView = (TextView) findViewById(R.id.tv_top_hint);
        String str = mobile;
        String str2 = "";
        if (str == null) {
            h0_2.q("mobile");
            throw null;
        }
        h0_2.h(str, "phone");
        // phone stays empty unless the number has at least eleven characters. For example,
        // 13812345678 keeps indices 0-2 and 7 onward, giving 138****5678 and the label +86
        // 138****5678. A shorter number shows only +86.
        String phone = str2;
        // Mask the middle four digits of the phone number
        if (str.length() >= 11) {
            h0_2.h(str, "<this>");
            String replacement = "****";
            h0_2.h(replacement, "replacement");
            phone = new StringBuilder().append(str, 0, 3).append((CharSequence) replacement).append(str, 7, str.length()).toString();
        }
        textView.setText(h0_2.o("+86 ", phone));
        // The countdown starts from the current value of countdown, which is 60 on a fresh
        // instance.
        startCountdown();
    }

    /**
     * Removing every pending callback and message on the handler stops the countdown runnable
     * posted there before the views go away.
     */
    @Override
    protected void onDestroy() {
        ((Handler) handler.getValue()).removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe
    public final void onEvent(PaperStub event) {
        h0_2.h(event, "event");
        finish();
    }

    /**
     * Static helper that resends a code. SmsSceneNames.nameOf turns the int into a scene name,
     * which is sent with the stored mobile, and ResendCodeCallback receives the response.
     */
    public static final void sendSmsCode(CheckVcodeActivity checkVcodeActivity, int i) {
        Objects.requireNonNull(checkVcodeActivity);
        String nameOf = SmsSceneNames.nameOf(i);
        String str = checkVcodeActivity.mobile;
        if (str != null) {
            ApiClient.instance.create(LoginApi.class).sendSmsCode(new SendSmsCodeBody(nameOf, str)).enqueue(new ResendCodeCallback(checkVcodeActivity));
        } else {
            h0_2.q("mobile");
            throw null;
        }
    }

    /**
     * Shows the remaining seconds in gray, then posts a runnable that ticks once a second. With
     * countdown at 60 the label reads 60s at once and 59s after one second. After sixty ticks it
     * switches to the plain resend text in blue, with a CheckVcodeClickListener of mode 1
     * attached.
     */
    public final void startCountdown() {
        if (this.countdown > 0) {
            int i = R.id.tv_re_send_vcode;
            ((TextView) findViewById(i)).setText(this.countdown + "s 重新发送验证码");
            ((TextView) findViewById(i)).setTextColor(getResources().getColor(R.color.colorLightGray));
            ((Handler) handler.getValue()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each run reposts this same runnable while time remains, which forms the
                    // chain of one-second ticks.
                    countdown--;
                    ((TextView) findViewById(R.id.tv_re_send_vcode)).setText(countdown + "s 重新发送验证码");
                    if (countdown > 0) {
                        ((Handler) handler.getValue()).postDelayed(this, 1000L);
                    } else if (countdown <= 0) {
                        ((TextView) findViewById(R.id.tv_re_send_vcode)).setText("重新发送验证码");
                        ((TextView) findViewById(R.id.tv_re_send_vcode)).setTextColor(getResources().getColor(R.color.colorBlue));
                        ((TextView) findViewById(R.id.tv_re_send_vcode)).setOnClickListener(new CheckVcodeClickListener(CheckVcodeActivity.this, 1));
                    }
                }
            }, 1000L);
        }
    }

    final class VerifyCodeProvider extends Lambda<Object> implements Function0<Object> {
        VerifyCodeProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            String stringExtra = getIntent().getStringExtra("verifyCode");
            return stringExtra == null ? "" : stringExtra;
        }
    }

    final class VerifyCodeFinishListener extends Lambda<Object> implements jg.l_2 {
        VerifyCodeFinishListener() {
            super(1);
        }

        @Override
        public Object M(Object o1) {
            // The finished code arrives as the single argument and is used by every flow below.
            String code = (String) o1;
            h0_2.h(code, "it");
            CheckVcodeActivity activity = CheckVcodeActivity.this;
            Launcher launcher = CheckVcodeActivity.companion;
            Objects.requireNonNull(activity);
            String type = activity.businessType;
            if (type == null) {
                h0_2.q("businessType");
                throw null;
            }
            // valueOf throws IllegalArgumentException for any name that is not a constant,
            // including the empty businessType left by a missing extra.
            switch (BusinessType.valueOf(type)) {
                case APP_LOGIN: {
                    String phone = activity.mobile;
                    if (phone == null) {
                        h0_2.q("mobile");
                        throw null;
                    }
                    // This flow, RESET_PASSWORD and UPDATE_PHONE call showLoading before sending.
                    // THIRD_BIND and SET_PHONE send without it.
                    activity.showLoading();
                    LoginByPhoneBody body = new LoginByPhoneBody(phone, code, null, 4, null);
                    ApiClient.instance.create(LoginApi.class).loginByPhone(body).enqueue(new LoginResultCallback(activity));
                    break;
                }
                case THIRD_BIND: {
                    String phone = activity.mobile;
                    if (phone == null) {
                        h0_2.q("mobile");
                        throw null;
                    }
                    String key = activity.associationKey;
                    if (key == null) {
                        h0_2.q("associationKey");
                        throw null;
                    }
                    BindUserBody body = new BindUserBody(phone, code, key);
                    ApiClient.instance.create(LoginApi.class).bindUser(body).enqueue(new BindUserCallback(activity));
                    break;
                }
                case RESET_PASSWORD: {
                    String phone = activity.mobile;
                    if (phone == null) {
                        h0_2.q("mobile");
                        throw null;
                    }
                    activity.showLoading();
                    ValidateSmsCodeBody body = new ValidateSmsCodeBody(phone, code);
                    // RESET_PASSWORD and UPDATE_PHONE send the same validation body and differ
                    // only in their callback, and each callback also receives the entered code.
                    ApiClient.instance.create(LoginApi.class).validateSmsCode(body).enqueue(new ResetPasswordCallback(activity, code));
                    break;
                }
                case UPDATE_PHONE: {
                    String phone = activity.mobile;
                    if (phone == null) {
                        h0_2.q("mobile");
                        throw null;
                    }
                    activity.showLoading();
                    ValidateSmsCodeBody body = new ValidateSmsCodeBody(phone, code);
                    ApiClient.instance.create(LoginApi.class).validateSmsCode(body).enqueue(new VerifyPhoneCallback(activity, code));
                    break;
                }
                case SET_PHONE: {
                    // The code from the verifyCode extra is sent together with the mobile and the
                    // newly entered code, and ResetPhoneCallback receives the mobile.
                    String oldVerifyCode = (String) activity.verifyCode.getValue();
                    h0_2.g(oldVerifyCode, "oldVerifyCode");
                    String phone = activity.mobile;
                    if (phone == null) {
                        h0_2.q("mobile");
                        throw null;
                    }
                    ModifyPhoneBody body = new ModifyPhoneBody(oldVerifyCode, phone, code);
                    ApiClient.instance.create(LoginApi.class).modifyPhone(body).enqueue(new ResetPhoneCallback(activity, phone));
                    break;
                }
            }
            return xf.o_2.a;
        }
    }

    public static final class Launcher {
        public Launcher(kg.g_2 marker) {
        }

        /**
         * Writes the flow, number and verify code as extras and starts the activity without asking
         * for a result. The flow travels as its enum name so the finish listener can restore it
         * with valueOf.
         */
        public final void launch(BusinessType businessType, String mobile, Activity activity, String verifyCode) {
            h0_2.h(businessType, "businessType");
            h0_2.h(mobile, "mobile");
            h0_2.h(activity, "activity");
            Intent intent = new Intent(activity, CheckVcodeActivity.class);
            intent.putExtra("businessType", businessType.name());
            intent.putExtra("mobile", mobile);
            intent.putExtra("verifyCode", verifyCode);
            activity.startActivity(intent);
        }
    }

    /**
     * Constants cross the intent by name, so renaming one changes the string that valueOf must
     * match. The int given to each constant is not stored.
     */
    public enum BusinessType {
        APP_LOGIN(1),
        THIRD_BIND(2),
        RESET_PASSWORD(3),
        UPDATE_PHONE(4),
        SET_PHONE(5);

        BusinessType(int code) {
        }
    }
}

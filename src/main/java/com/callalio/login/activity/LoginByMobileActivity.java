/*
 * Phone-number login screen that also offers QQ login and shows the agreement notice.
 * initListeners enables submit only at exactly eleven characters and routes four buttons to
 * LoginByMobileClickListener with modes 0 to 3. initData builds the notice with two tinted
 * clickable spans that open the user and privacy agreements in WebActivity. Activity results go to
 * the Tencent SDK with QqLoginListener, whose onComplete posts the openid and access token to
 * loginByQQ. An enabled FlagHolder event closes the screen.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import api.LoginApi;

import app.main.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.callalio.common.activity.WebActivity;
import com.callalio.login.bean.LoginByQQBody;
import com.callalio.login.bean.QQLoginInfo;

import app.model4.FlagHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.login2.LoginByMobileCallback;
import app.login2.LoginByMobileClickListener;

import net.garrobex.ApiClient;

import org.greenrobot.eventbus.Subscribe;

import java.util.Objects;

import ug.h0_2;

import x8.i_2;

@Route(path = "/login/LoginByMobileActivity")
public final class LoginByMobileActivity extends BaseActivity {
    public static final int defaultCode = 0;
    /**
     * Produced by QqListenerProvider and read through getQqListener whenever results are handed to
     * the Tencent SDK.
     */
    public final xf.c_2 qqListener = xf.d_2.a(new QqListenerProvider());

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        ((EditText) findViewById(R.id.et_phone)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Same rule as on the binding screen: null text is skipped, and any length other
                // than eleven disables submit.
                if (charSequence != null) {
                    ((Button) LoginByMobileActivity.this.findViewById(R.id.bt_submit)).setEnabled(charSequence.length() == 11);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        ((Button) findViewById(R.id.bt_submit)).setOnClickListener(new LoginByMobileClickListener(this, 0));
        ((ImageView) findViewById(R.id.im_back)).setOnClickListener(new LoginByMobileClickListener(this, 1));
        ((ImageView) findViewById(R.id.im_qq)).setOnClickListener(new LoginByMobileClickListener(this, 2));
        ((Button) findViewById(R.id.bt_get_captcha)).setOnClickListener(new LoginByMobileClickListener(this, 3));
    }

    @Override
    public void initData() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span offsets below are fixed character positions in this text, so any change to the
        // wording must move them too.
        spannableStringBuilder.append((CharSequence) "未注册的手机号登录时将自动注册，且表示您已经同意《用户协议》和《隐私协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            // Each span opens WebActivity with a title from resources, a fixed page address and
            // NEED_USER_INFO set to false.
            @Override
            public void onClick(View view) {
                h0_2.h(view, "widget");
                LoginByMobileActivity activity = LoginByMobileActivity.this;
                int code = LoginByMobileActivity.defaultCode;
                String string = activity.getString(R.string.user_agreement_title);
                h0_2.h(activity, "context");
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("TITLE", string);
                intent.putExtra("URL", "https://appserver.example/app-h5/html/user-agreement.html");
                intent.putExtra("NEED_USER_INFO", false);
                activity.startActivity(intent);
            }

            // Overriding updateDrawState removes the default underline while the span stays
            // clickable.
            @Override
            public void updateDrawState(TextPaint textPaint) {
                h0_2.h(textPaint, "ds");
                textPaint.setUnderlineText(false);
            }
        };
        // Identical to the first span except for the title resource and the page it opens.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                h0_2.h(view, "widget");
                LoginByMobileActivity activity = LoginByMobileActivity.this;
                int code = LoginByMobileActivity.defaultCode;
                String string = activity.getString(R.string.privatge_title);
                h0_2.h(activity, "context");
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("TITLE", string);
                intent.putExtra("URL", "https://appserver.example/app-h5/html/privacy-agreement.html");
                intent.putExtra("NEED_USER_INFO", false);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                h0_2.h(textPaint, "ds");
                textPaint.setUnderlineText(false);
            }
        };
        // 24..30 covers 《用户协议》, 31..37 covers 《隐私协议》
        spannableStringBuilder.setSpan(clickableSpan, 24, 30, 33);
        // End offsets are exclusive. 24 to 30 covers indices 24-29, the six characters of the
        // first bracketed title, and 31 to 37 covers the six characters of the second, skipping
        // the joining character at 30.
        spannableStringBuilder.setSpan(clickableSpan2, 31, 37, 33);
        Object lock = x2.a_2.a_5;
        // Tints exactly the ranges that carry the clickable spans, so only the two titles look
        // like links.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(x2.a_2.d_2.a(this, 2131099945)), 24, 30, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(x2.a_2.d_2.a(this, 2131099945)), 31, 37, 33);
        // LinkMovementMethod is needed for the TextView to deliver taps to the ClickableSpans.
        int i = R.id.tv_info;
        ((TextView) findViewById(i)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(i)).setText(spannableStringBuilder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_mobile;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Every result is passed to the Tencent SDK with the QQ listener before any check.
        Tencent.onActivityResultData(i, i2, intent, getQqListener());
        // -1 is Activity.RESULT_OK. Only a successful result with request code 102 is also handed
        // to handleResultData.
        if (i2 == -1 && i == 102) {
            Tencent.handleResultData(intent, getQqListener());
        }
    }

    @Subscribe
    public final void onEvent(FlagHolder event) {
        h0_2.h(event, "event");
        // Events with enabled set to false leave the screen open.
        if (event.enabled) {
            finish();
        }
    }

    public final IUiListener getQqListener() {
        return (IUiListener) this.qqListener.getValue();
    }

    final class QqListenerProvider extends Lambda<Object> implements Function0<Object> {
        QqListenerProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new QqLoginListener();
        }
    }

    public final class QqLoginListener implements IUiListener {
        /**
         * onCancel, onWarning and onError only log and start no request.
         */
        @Override
        public void onCancel() {
            Log.e("BaseUiListener", "取消");
        }

        @Override
        public void onWarning(int i) {
            Log.e("BaseUiListener", h0_2.o("onWarning = ", Integer.valueOf(i)));
        }

        public QqLoginListener() {
            h0_2.h(LoginByMobileActivity.this, "this$0");
        }

        @Override
        public void onComplete(Object obj) {
            // The SDK result is turned into its String form and converted by i_2.b into
            // QQLoginInfo. Its openid and access token form the loginByQQ body, and
            // LoginByMobileCallback handles the reply.
            i_2 jsonParser = new i_2();
            QQLoginInfo qqLoginInfo = jsonParser.b(String.valueOf(obj), QQLoginInfo.class);
            LoginByMobileActivity activity = LoginByMobileActivity.this;
            h0_2.g(qqLoginInfo, "qqLoginInfo");
            int code = LoginByMobileActivity.defaultCode;
            Objects.requireNonNull(activity);
            String openid = qqLoginInfo.getOpenid();
            String access_token = qqLoginInfo.getAccess_token();
            ApiClient.instance.create(LoginApi.class).loginByQQ(new LoginByQQBody(openid, access_token)).enqueue(new LoginByMobileCallback(activity));
        }

        @Override
        public void onError(UiError uiError) {
            h0_2.h(uiError, "e");
            Log.e("BaseUiListener", h0_2.o("values = ", uiError));
        }
    }
}

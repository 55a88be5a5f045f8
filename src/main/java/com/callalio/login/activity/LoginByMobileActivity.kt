/*
 * Runs the phone-number login screen. Typing exactly 11 characters enables the code button, which
 * passes the number to VerifyMobileActivity; other buttons open password login or registration.
 * The optional BACK_TYPE extra, read once through backType2, is forwarded to each of those three
 * screens when it is present. startLogin can instead request a LOGIN SMS code through LoginApi,
 * with a LoginByMobileCallback that holds this activity. The screen closes when EventBus delivers
 * an enabled FlagState, and on destroy it posts FlagState(false) unless the LOGGED_IN preference
 * is true or eventSent is set.
 */
package com.callalio.login.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.activity.WebActivity
import com.callalio.common.base.BaseActivity
import com.callalio.login.R
import app.login.model.FlagState
import api.ApiClient
import app.login.callback.LoginByMobileCallback
import app.ui.grid.LoginApi
import com.callalio.common.bean.SendSmsCodeBody
import kotlinx.android.synthetic.main.tiku_activity_login_by_moblie.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util8.PrefsHelper

@Route(path = "/login/LoginByMobileActivity")
class LoginByMobileActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
        const val defaultValue = 0
    }

    var needToScore = false
    /**
     * When true, onDestroy skips its FlagState(false) post. It is public, so code holding this
     * activity can set it.
     */
    var eventSent = false
    /**
     * -1 means the BACK_TYPE extra is absent, and every navigation below forwards the value only
     * when it differs from -1. The value is lazy, so the intent is read on first click rather than
     * at construction.
     */
    val backType2 by lazy {
        intent.getIntExtra("BACK_TYPE", -1)
    }

    override fun getLayoutId2(): Int {
        return R.layout.tiku_activity_login_by_moblie
    }

    override fun initView() {
        mobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Only the length is checked here: 11 characters enable the button, while 10
                    // or 12 disable it, and non-digit characters are not rejected.
                    getCode.isEnabled = s.length == 11
                }
            }
        })
        getCode.setOnClickListener {
            // This screen stays open under VerifyMobileActivity. PRE_ACTIVITY carries the
            // launcher's simple class name, "LoginByMobileActivity".
            Intent(this@LoginByMobileActivity, VerifyMobileActivity::class.java).apply {
                putExtra("MOBILE", mobile.text.toString())
                putExtra("PRE_ACTIVITY", LoginByMobileActivity::class.java.simpleName)
                if (backType2 != -1) {
                    putExtra("BACK_TYPE", backType2)
                }
                startActivity(this)
            }
        }
        loginPassword.setOnClickListener {
            val intent = if (backType2 != -1) {
                Intent(this@LoginByMobileActivity, LoginByPasswordActivity::class.java)
                    .apply { putExtra("BACK_TYPE", backType2) }
            } else {
                Intent(this@LoginByMobileActivity, LoginByPasswordActivity::class.java)
            }
            startActivity(intent)
        }
        close.setOnClickListener {
            finish()
        }
        registerAccount.setOnClickListener {
            val intent = if (backType2 != -1) {
                Intent(this, RegisterActivity::class.java).apply {
                    putExtra("BACK_TYPE", backType2)
                }
            } else {
                Intent(this, RegisterActivity::class.java)
            }
            startActivity(intent)
        }
        toolbar.backImageView.setOnClickListener {
            finish()
        }
    }

    fun submitLogin() = startLogin()
    fun showSendingProgress() = showWaitDialog()

    fun findCachedViewById(id: Int): View? = findCachedView(id)

    /**
     * Shows the wait dialog first, then enqueues the SMS request with purpose "LOGIN" and the
     * current field text. enqueue returns at once, so LoginByMobileCallback, which receives this
     * activity, handles the response later; nothing in this method dismisses the dialog.
     */
    fun startLogin() {
        showWaitDialog()
        ApiClient.create(LoginApi::class.java)
            .sendSmsCode(SendSmsCodeBody("LOGIN", mobile.text.toString()))
            .enqueue(LoginByMobileCallback(this))
    }

    @Subscribe
    fun onEvent(flagState: FlagState) {
        // A FlagState with isEnabled true finishes this screen, and a false one leaves it open.
        if (flagState.isEnabled) {
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is assigned only after super.onCreate returns, so any code run inside
        // super.onCreate still sees false.
        needToScore = intent.getBooleanExtra("NEED_TO_SCORE", false)
    }

    override fun initData() {
        val ssb = SpannableStringBuilder()
        ssb.apply {
            append("未注册的手机号登录时将自动注册，且表示您已经同意《用户协议》和《隐私协议》")
            // Both spans open WebActivity with their own title string and page, NEED_USER_INFO
            // false and SHOW_SHARE_ICON true.
            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val context: Context = this@LoginByMobileActivity
                    val title = context.getString(R.string.user_agreement)
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("TITLE", title)
                    intent.putExtra("URL", "https://appserver.example/app-h5/html/user-agreement.html")
                    intent.putExtra("NEED_USER_INFO", false)
                    intent.putExtra("SHOW_SHARE_ICON", true)
                    context.startActivity(intent)
                }

                // Only the underline is turned off. Because super is not called, the default link
                // color is not applied either, which is why separate ForegroundColorSpans color
                // the same ranges.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            val clickPrivacy = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val context: Context = this@LoginByMobileActivity
                    val title = context.getString(R.string.privacy_agreement)
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("TITLE", title)
                    intent.putExtra("URL", "https://appserver.example/app-h5/html/privacy-agreement.html")
                    intent.putExtra("NEED_USER_INFO", false)
                    intent.putExtra("SHOW_SHARE_ICON", true)
                    context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            // Ranges cover 《用户协议》 and 《隐私协议》 in the text above
            setSpan(clickSpan, 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // End offsets are exclusive: 24 to 30 covers indexes 24 through 29, leaving 和 at 30
            // plain, and 31 to 37 ends at index 36, the last of the 37 characters. Any edit to the
            // sentence means recounting these offsets.
            setSpan(clickPrivacy, 31, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this@LoginByMobileActivity, R.color.colorPrimary))
            setSpan(colorSpan, 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A second instance is needed because setting an already attached span object again
            // only moves it to the new range.
            val colorSpan1 = ForegroundColorSpan(ContextCompat.getColor(this@LoginByMobileActivity, R.color.colorPrimary))
            setSpan(colorSpan1, 31, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans.
        des_TV.movementMethod = LinkMovementMethod.getInstance()
        des_TV.text = ssb
    }

    override fun initListener() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The LOGGED_IN preference defaults to false when absent. In that case the post happens
        // unless eventSent was set first.
        if (!PrefsHelper.getBoolean("LOGGED_IN", false) && !eventSent) {
            EventBus.getDefault().post(FlagState(false))
        }
    }
}

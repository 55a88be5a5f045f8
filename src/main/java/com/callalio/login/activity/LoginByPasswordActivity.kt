/*
 * Runs the account-and-password login screen. The login button is enabled by field length, and its
 * click is delegated to ClickDispatcher. LoginViewModel results flow to LoginResultObserver and
 * LoginNavigationObserver, and both are given this activity. The block puzzle's result calls
 * loginByChallenge with the account and userPassword fields, and the answer returns through
 * challengeResult. Links switch to phone-code login or pass a forgotten password to
 * ViewClickHandler. On destroy it posts FlagState(false) unless LOGGED_IN is true or eventSent is
 * set.
 */
package com.callalio.login.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import auth.LoginViewModel
import app.ui.click.BlockPuzzleDialog
import com.callalio.common.activity.WebActivity
import com.callalio.common.base.BaseActivity
import com.callalio.login.R
import com.callalio.login.bean.ValidateChallengeBody
import app.login.model.FlagState
import kotlinx.android.synthetic.main.tiku_activity_login_by_password.*
import app.scan.observer.LoginNavigationObserver
import app.click.ClickDispatcher
import app.click.ViewClickHandler
import app.scan.observer.LoginResultObserver
import org.greenrobot.eventbus.EventBus
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel

class LoginByPasswordActivity : BaseActivity() {
    companion object {
        const val defaultValue = 0
    }

    override fun getLayoutId2(): Int {
        return R.layout.tiku_activity_login_by_password
    }

    /**
     * This is read in initData but checked only at click time in initView's listener, so the order
     * of those two calls does not matter for it.
     */
    @JvmField var needToScore = false
    /**
     * This is a public Java field, so helpers given this activity can set it; when true, it
     * suppresses onDestroy's post.
     */
    @JvmField
    var eventSent = false
    /**
     * The puzzle listener reads account and userPassword when building the challenge body. They
     * start empty, and nothing in this class writes them.
     */
    @JvmField var userPassword: String = ""
    @JvmField var captchaCode: String = ""
    @JvmField var account: String = ""
    @JvmField var ticket: String = ""
    private val passwordViewModel: ApiViewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }
    /**
     * The ViewModel is activity-scoped through ViewModelProviders, so the same instance survives a
     * configuration change. Its LiveData observers are attached in initData.
     */
    val loginViewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }
    /**
     * The first access, assigning resultListener in initView, creates the dialog bound to this
     * activity.
     */
    val captchaHelper: BlockPuzzleDialog by lazy {
        BlockPuzzleDialog(this)
    }

    override fun initView() {
        // After a login answered with code 10001 the puzzle is shown; its result validates the
        // challenge with the phone and challenge id stored by LoginNavigationObserver.
        captchaHelper.resultListener = object : BlockPuzzleDialog.ResultListener {
            override fun onResult(result: String?) {
                // The puzzle's result string is not forwarded. The body carries account, null and
                // userPassword, and the outcome arrives through challengeResult, which is observed
                // in initData.
                loginViewModel.loginByChallenge(ValidateChallengeBody(account, null, userPassword))
            }
        }
        password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    login.isEnabled = passwordAccount.text.length >= 6
                }
            }
        })
        passwordAccount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // The bounds are inclusive: 5 or 21 characters disable login, while 6 and 20
                    // enable it.
                    login.isEnabled = s.length in 6..20
                }
            }
        })
        // Click handling lives in ClickDispatcher, which receives this activity and the code 20.
        login.setOnClickListener(ClickDispatcher(this, 20))
        validatecode.setOnClickListener {
            Intent(this, LoginByMobileActivity::class.java).let {
                // NEED_TO_SCORE is not forwarded, so the started LoginByMobileActivity keeps
                // needToScore false. Request code 17 is used only when this screen was asked to
                // score.
                if (needToScore) startActivityForResult(it, 17)
                else startActivity(it)
            }
        }
        // A forgotten password is reset after the phone's code: the number is asked for first.
        forgotPassword.setOnClickListener(ViewClickHandler(this, 22))

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun initData() {
        needToScore = intent.getBooleanExtra("NEED_TO_SCORE", false)
        val ssb = SpannableStringBuilder()
        ssb.apply {
            append("已经阅读并同意《用户协议》和《隐私协议》")
            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val context: Context = this@LoginByPasswordActivity
                    val title = context.getString(R.string.user_agreement)
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("TITLE", title)
                    intent.putExtra("URL", "https://appserver.example/app-h5/html/user-agreement.html")
                    intent.putExtra("NEED_USER_INFO", false)
                    intent.putExtra("SHOW_SHARE_ICON", true)
                    context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            val clickPrivacy = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val context: Context = this@LoginByPasswordActivity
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
            setSpan(clickSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // End offsets are exclusive: 7 to 13 covers indexes 7 through 12, and 14 to 20 ends at
            // index 19, the last of the 20 characters. Any change to the sentence means recounting
            // these offsets.
            setSpan(clickPrivacy, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The ClickableSpans drop the underline without calling super, so the color comes from
            // these ForegroundColorSpans. There is one instance per range, because attaching the
            // same span object twice only moves it.
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this@LoginByPasswordActivity, R.color.colorPrimary))
            setSpan(colorSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val colorSpan1 = ForegroundColorSpan(ContextCompat.getColor(this@LoginByPasswordActivity, R.color.colorPrimary))
            setSpan(colorSpan1, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val desTV: TextView = findViewById(R.id.des_TV)
        // Taps reach the ClickableSpans only through this movement method.
        desTV.movementMethod = LinkMovementMethod.getInstance()
        desTV.text = ssb

        passwordLayout.setPasswordVisibilityToggleDrawable(R.drawable.tiku_selector_password_visibility)
        // LiveData observers tied to this activity's lifecycle receive values only while it is
        // started and are removed on destroy. Both observers get this activity and the code 2.
        loginViewModel.challengeResult.observe(this, LoginResultObserver(this, 2))
        loginViewModel.loginByUserNameResult.observe(
            this,
            LoginNavigationObserver(this, 2)
        )
    }

    override fun initListener() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // LOGGED_IN defaults to false when absent, so the post is skipped only by a stored true or
        // by eventSent being set.
        if (!PrefsHelper.getBoolean("LOGGED_IN", false) && !eventSent) {
            EventBus.getDefault().post(FlagState(false))
        }
    }
}

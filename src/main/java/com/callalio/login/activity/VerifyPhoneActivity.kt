/*
 * Asks the user to confirm or enter a phone number before a next step. Launch data arrives as
 * intent extras, written by the companion's start overloads and read lazily by the properties.
 * initData takes the PHONE extra, and initView then chooses between an editable empty field and a
 * locked, masked number. When forWhat is 3, a consent line with two tappable agreement links is
 * added. Taps on next go to a click dispatcher, and the screen closes on an OK activity result or
 * on a Placeholder event.
 */
package com.callalio.login.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import bus.Subscribe
import app.click.ClickDispatcher
import com.callalio.common.activity.WebActivity
import com.callalio.common.base.BaseActivity
import com.callalio.login.R
import com.callalio.util.BaseUtil
import app.util9.Placeholder
import app.util8.PrefsHelper

class VerifyPhoneActivity : BaseActivity() {
    /**
     * Phone number from the PHONE extra, set in initData. If it is null or empty, initView shows
     * the editable, empty-field layout.
     */
    @JvmField
    var phone: String? = null

    /**
     * Reads for_what on first use. The default of 1 applies only when the extra is missing,
     * because start always writes one (0 by default); only the value 3 changes this screen.
     */
    val forWhat: Int by lazy { intent.getIntExtra("for_what", 1) }
    val verifyCode: String? by lazy { intent.getStringExtra("verify_code") }
    val decryptedPhone: String? by lazy { BaseUtil.strDecrypt(PrefsHelper.getString("PHONE")) }
    val challengeId: String? by lazy { intent.getStringExtra("challenge_id") }
    val schoolId: String? by lazy { intent.getStringExtra("SCHOOL_ID") }
    /**
     * A null needToScore passed to start arrives here as false, the same as a missing extra.
     */
    val needToScore: Boolean by lazy { intent.getBooleanExtra("NEED_TO_SCORE", false) }

    /** A view of this screen by id, as the next-step tap looks it up. */
    fun findView(id: Int): View? = findCachedView(id)

    /** A toast with the message, as the next-step tap shows its notices. */
    fun showMessage(message: String) = app.playback.showToast(this, message)

    /**
     * Builds the launch Intent. Each argument becomes an extra under the key the properties above
     * read, so renaming a key on one side leaves that property at its default.
     */
    companion object IntentLauncher {
        /** The companion itself, as the login result's Java reads it. */
        @JvmField
        val companion: IntentLauncher = this

        // Every extra is written, even when null. For example, start(ctx, forWhat = 3) writes
        // for_what 3 and null verify_code, challenge_id, SCHOOL_ID and PHONE, so the screen opens
        // with the consent line and an empty phone field.
        fun start(context: Context,  forWhat: Int=0, verifyCode: String?=null, challengeId: String?=null, schoolId: String?=null, needToScore: Boolean?=false, phone: String?=null) {
            val intent = Intent(context, VerifyPhoneActivity::class.java).apply {
                putExtra("for_what", forWhat)
                putExtra("verify_code", verifyCode)
                putExtra("challenge_id", challengeId)
                putExtra("SCHOOL_ID", schoolId)
                putExtra("NEED_TO_SCORE", needToScore)
                putExtra("PHONE", phone)
            }
            context.startActivity(intent)
        }

        /** start$default under the name the login result's risk branches call it by. */
        fun start(context: Context, forWhat: Int, verifyCode: String?, challengeId: String?, schoolId: String?, needToScore: Boolean?, phone: String?, defaults: Int) =
            `start$default`(context, forWhat, verifyCode, challengeId, schoolId, needToScore, phone, defaults)

        /** start as Java callers name it, with the arguments whose bit is set in [defaults] (2 up to 64, in order) at their defaults. */
        @JvmStatic
        fun `start$default`(context: Context, forWhat: Int, verifyCode: String?, challengeId: String?, schoolId: String?, needToScore: Boolean?, phone: String?, defaults: Int) =
            start(context, if (defaults and 2 != 0) 0 else forWhat, if (defaults and 4 != 0) null else verifyCode,
                if (defaults and 8 != 0) null else challengeId, if (defaults and 16 != 0) null else schoolId,
                if (defaults and 32 != 0) false else needToScore, if (defaults and 64 != 0) null else phone)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_verify_phone
    }

    override fun initView() {
        // Null and empty are treated alike: the user must type a number, and next stays disabled
        // until the watcher below sees 11 characters.
        if (phone == null || phone?.isEmpty() == true) {
            findViewById<Button>(2131296937).isEnabled = false
            findViewById<EditText>(R.id.et_phone).isEnabled = true
            findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.verify_phone_please_input_your_phone)
        } else {
            phone?.let {
                findViewById<Button>(2131296937).isEnabled = true
                findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.verify_phone_please_verify_your_phone)
                findViewById<EditText>(R.id.et_phone).isEnabled = false
                // Phone numbers shorter than 11 digits are not shown; otherwise digits 4-7 are masked
                val newPhone = if (it.length < 11) "" else "${it.substring(0, 3)}****${it.substring(7, it.length)}"
                // The watcher is attached only after this line, so setting the masked text does
                // not run its length check. A number under 11 characters leaves the field empty
                // while next stays enabled.
                findViewById<EditText>(R.id.et_phone).setText(newPhone)
            }
        }

        // The value 3 shows the consent line and replaces the title set above with another string
        // resource.
        if (forWhat == 3) {
            findViewById<LinearLayout>(R.id.ll_protocol).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_protocol).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title).text = resources.getString(2131820939)

            val protocol = SpannableStringBuilder().apply { append("已经阅读并同意《用户协议》和《隐私协议》") }
            val userProtocolClickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val title = getString(R.string.main_tab_mine_clause)
                    val intent = Intent(this@VerifyPhoneActivity, WebActivity::class.java)
                    intent.putExtra("TITLE", title)
                    intent.putExtra("URL", "https://app.example/app-h5/html/user-agreement.html")
                    intent.putExtra("NEED_USER_INFO", false)
                    intent.putExtra("SHOW_SHARE_ICON", true)
                    startActivity(intent)
                }

                // Overriding without calling super stops the span from applying its default link
                // color and underline. The color comes from the ForegroundColorSpan set below, and
                // no underline is drawn.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            val privacyProtocolClickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val title = getString(R.string.main_tab_mine_privacy)
                    val intent = Intent(this@VerifyPhoneActivity, WebActivity::class.java)
                    intent.putExtra("TITLE", title)
                    intent.putExtra("URL", "https://app.example/app-h5/html/privacy-agreement.html")
                    intent.putExtra("NEED_USER_INFO", false)
                    intent.putExtra("SHOW_SHARE_ICON", true)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            // The text is 20 characters long. Offsets 7 to 13 cover the first bracketed agreement
            // name with its brackets, and 14 to 20 cover the second; the character at index 13
            // stays plain. Any change to the text means recounting these offsets.
            protocol.setSpan(userProtocolClickableSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            protocol.setSpan(privacyProtocolClickableSpan, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            protocol.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            protocol.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.des_TV).apply {
                // Without LinkMovementMethod, the TextView would not pass taps to the
                // ClickableSpans.
                movementMethod = LinkMovementMethod.getInstance()
                text = protocol
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_protocol).visibility = View.GONE
            findViewById<TextView>(R.id.tv_protocol).visibility = View.GONE
        }
        // Taps on next go to a ClickDispatcher with code 21, the same code UpdatePwdActivity gives
        // its next button.
        findViewById<Button>(2131296937).setOnClickListener(ClickDispatcher(this, 21))
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Next is enabled only at exactly 11 characters; 10 or 12 characters both
                    // disable it.
                    findViewById<Button>(2131296937).isEnabled = it.length == 11
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result from any activity this screen started closes it. Canceled or other results
        // keep it open.
        if (resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun initListener() {

    }

    override fun initData() {
        // Taken from the extra that start writes; it is null when the caller passed no phone.
        phone = intent.getStringExtra("PHONE")
    }

    @Subscribe
    fun onEvent(event: Placeholder) {
        finish()
    }
}

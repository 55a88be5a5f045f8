/*
 * Verifies an SMS code for one phone number and, once the code is fully typed, sends it to one of
 * several LoginApi calls chosen by the business type in the launch intent. initData reads the
 * launch extras into fields, masks the number for display and starts a 60-second resend countdown
 * driven by a Handler. When the countdown ends, its label becomes a resend button. Server replies
 * go to callback objects that are given this activity, and a FinishEvent closes the screen.
 */
package com.callalio.login.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import api.ApiClient
import app.login.callback.LoginCallback
import app.login.callback.LoginResultObserver
import app.login.callback.LoginVcodeCallback
import app.login.callback.UpdatePhoneSuccessCallback
import callback.ValidateVcodeCallback
import app.login.callback.VcodeCountdownCallback
import app.login.callback.VerifyPhoneCallback
import closeevent.FinishEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.wynsbin.vciv.VerificationCodeInputView
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.SendSmsCodeBody
import com.callalio.common.bean.login.BindUserBody
import com.callalio.common.bean.login.LoginByPhoneBody
import com.callalio.common.bean.login.ModifyPhoneBody
import com.callalio.common.bean.login.ValidateSmsCodeBody
import com.callalio.login.R
import eventbus.Subscribe
import kotlinx.android.synthetic.main.activity_check_vcode.*
import app.ui.grid.LoginApi
import smstype.SmsCodeTypes
import viewmodel.LoginViewModel

@Route(path = "/login/CheckVcodeActivity")
class CheckVcodeActivity : BaseActivity() {
    override fun getLayoutId2(): Int = R.layout.activity_check_vcode

    //短信参数
    lateinit var businessType: String
    lateinit var mobile: String
    lateinit var associationKey: String //第三方关联信息头

    /**
     * This is empty when start is called without a code, and branch 4 sends it as the old-phone
     * code.
     */
    val verifyCode by lazy { intent.getStringExtra("verifyCode") ?: "" } //验证码

    val needToScore by lazy { intent.getBooleanExtra("needToScore", false) }
    val challengeId by lazy { intent.getStringExtra("challengeId") } //人机验证
    val schoolId by lazy { intent.getStringExtra("schoolId") } //登录时的学校Id

    val viewModel by lazy { ViewModelProviders.of(this).get(LoginViewModel::class.java) }

    override fun initView() {
        check_vcode.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInput() {
            }

            override fun onComplete(code: String) {
                // codeOf turns the stored name back into a number and one is subtracted, so a code
                // of 1 lands in branch 0 and a code of 7 in branch 6. Any other result matches no
                // branch, and the typed code is ignored.
                when (SmsCodeTypes.codeOf(businessType) - 1) {
                    0 -> { //验证码直接登录
                        loginByPhone(mobile, code)
                    }
                    1 -> { //第三方登录，如果没有关联账号为其关联
                        val body = BindUserBody(mobile, code, associationKey)
                        ApiClient.create(LoginApi::class.java).bindUser(body).subscribe(LoginCallback(this@CheckVcodeActivity))
                    }
                    // Branches 2 and 5 run the same validation, as do branches 0 and 6.
                    2 -> {
                        validateSmsCode(mobile, code)
                    }
                    3 -> {
                        val phone = mobile
                        showWaitDialog()
                        val body = ValidateSmsCodeBody(phone, code)
                        // Unlike branch 2, the reply goes to VerifyPhoneCallback, which is also
                        // given the typed code.
                        ApiClient.create(LoginApi::class.java).validateSmsCode(body).subscribe(VerifyPhoneCallback(this@CheckVcodeActivity, code))
                    }
                    4 -> { //更换手机号
                        // Two codes are sent here: the one carried in the launch intent and the
                        // one just typed for mobile. The new number is also passed to the success
                        // callback.
                        val oldVerifyCode = verifyCode
                        val phone = mobile
                        val body = ModifyPhoneBody(oldVerifyCode, phone, code)
                        ApiClient.create(LoginApi::class.java).modifyPhone(body).subscribe(UpdatePhoneSuccessCallback(this@CheckVcodeActivity, phone))
                    }
                    5 -> {
                        validateSmsCode(mobile, code)
                    }
                    6 -> { //验证码直接登录
                        loginByPhone(mobile, code)
                    }
                }
            }
        })
        check_vcode.clearCode()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initListener() {
    }

    override fun initData() {
        businessType = intent.getStringExtra("businessType") ?: ""
        mobile = intent.getStringExtra("mobile") ?: ""
        var newMobile = intent.getStringExtra("newMobile") ?: ""
        var oldMobileKey = intent.getStringExtra("oldMobileKey") ?: ""
        var password = intent.getStringExtra("password") ?: ""
        associationKey = intent.getStringExtra("associationKey") ?: ""
        // The middle four digits are masked, so 13812345678 shows as +86 138****5678. A number
        // shorter than 11 shows only the prefix, and a longer one keeps every character from the
        // eighth on.
        tv_phone.text = "+86 ${if (mobile.length < 11) "" else "${mobile.substring(0, 3)}****${mobile.substring(7, mobile.length)}"}"
        startCountdown()

        // The risk check's login (RISK_CTL) answers here: a login signs in and closes this screen.
        viewModel.challengeResult.observe(this, LoginResultObserver(this, 0))
    }

    private fun loginByPhone(phone: String, code: String) {
        showWaitDialog()
        // schoolId is null unless the launch intent carried one.
        val body = LoginByPhoneBody(phone, code, schoolId = schoolId)
        ApiClient.create(LoginApi::class.java).loginByPhone(body).subscribe(LoginVcodeCallback(this))
    }

    /** The send-code button, as the send-code tap looks it up. */
    fun findViewCachedById(id: Int): android.view.View? = findCachedView(id)

    fun sendSmsCode(type: Int) {
        // The request uses the stored mobile rather than the masked text, and
        // VcodeCountdownCallback receives the reply along with this activity.
        val body = SendSmsCodeBody(SmsCodeTypes.value(type), mobile)
        ApiClient.create(LoginApi::class.java).sendSmsCode(body).subscribe(VcodeCountdownCallback(this))
    }

    private fun validateSmsCode(phone: String, code: String) {
        showWaitDialog()
        val body = ValidateSmsCodeBody(phone, code)
        ApiClient.create(LoginApi::class.java).validateSmsCode(body).subscribe(ValidateVcodeCallback(this, phone, code))
    }

    //再次发送验证码
    val handler by lazy { Handler() }
    /**
     * This counts down once per second from 60 and is never reset here. Once it reaches 0, a
     * further startCountdown call does nothing until some caller sets it above zero.
     */
    var countdownSeconds = 60

    fun startCountdown() {
        if (countdownSeconds > 0) {
            tv_countdown.text = "${countdownSeconds}s 重新发送验证码"
            tv_countdown.setTextColor(resources.getColor(R.color.login_gray))
            // The label shows 60s at once, and each run decrements before updating, so after one
            // second it reads 59s. The run that brings it to 0 swaps in the resend prompt, turns
            // it blue and makes it tappable instead of posting again.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    countdownSeconds--
                    tv_countdown.text = "${countdownSeconds}s 重新发送验证码"
                    if (countdownSeconds > 0) {
                        handler.postDelayed(this, 1000)
                    } else if (countdownSeconds <= 0) {
                        tv_countdown.text = "重新发送验证码"
                        tv_countdown.setTextColor(resources.getColor(R.color.login_blue))
                        // The resend uses the type number recovered from businessType, not the
                        // branch index used in onComplete.
                        tv_countdown.setOnClickListener { sendSmsCode(SmsCodeTypes.codeOf(businessType)) }
                    }
                }
            }, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending countdown runs are dropped so none touches the views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /** The SMS request for the type, as the send-code tap (ClickDispatcher 19) calls it. */
        @JvmStatic
        fun sendSmsCode(activity: CheckVcodeActivity, type: Int) = activity.sendSmsCode(type)

        /**
         * associationKey is not put in, so screens opened this way read it as an empty string.
         * verifyCode, challengeId and schoolId may be passed as null extras.
         */
        fun start(businessType: Int, mobile: String, activity: Activity, verifyCode: String? = null, needToScore: Boolean? = false, challengeId: String? = null, schoolId: String? = null) {
            activity.startActivity(Intent(activity, CheckVcodeActivity::class.java).apply {
                putExtra("businessType", SmsCodeTypes.nameOf(businessType))
                putExtra("mobile", mobile)
                putExtra("verifyCode", verifyCode)
                putExtra("needToScore", needToScore)
                putExtra("challengeId", challengeId)
                putExtra("schoolId", schoolId)
            })
        }
    }

    @Subscribe
    fun onEvent(event: FinishEvent) {
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}

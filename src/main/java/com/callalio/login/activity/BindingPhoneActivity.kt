/*
 * Collects a phone number for a third-party account and hands it, with the association key, to
 * CheckVcodeActivity for SMS verification. Request code 102 ties that launch to onActivityResult,
 * which reports success to this screen's own caller and closes it. A FlagState event with enabled
 * set also closes the screen.
 */
package com.callalio.login.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import smstype.SmsCodeTypes
import app.login.model.FlagState
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.login.R
import eventbus.Subscribe
import kotlinx.android.synthetic.main.activity_binding_phone.*

@Route(path = "/login/BindingPhoneActivity")
class BindingPhoneActivity : BaseActivity() {
    override fun getLayoutId2(): Int = R.layout.activity_binding_phone

    // 第三方关联信息头
    lateinit var associationKey: String

    override fun initView() {
        binding_phone_confirm.setOnClickListener {
            // 校验验证码后为第三方账号绑定手机号
            startActivityForResult(Intent(this, CheckVcodeActivity::class.java).apply {
                putExtra("businessType", SmsCodeTypes.nameOf(2))
                putExtra("mobile", binding_phone.text.toString())
                putExtra("associationKey", associationKey)
            }, 102)
        }
        binding_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button is enabled only at exactly 11 characters, so 10 or 12 disables it
                // again. No other check of the digits is made here.
                s?.let { binding_phone_confirm.isEnabled = s.length == 11 }
            }

        })
    }

    override fun initListener() {
    }

    override fun initData() {
        // A missing extra falls back to an empty string, which is still forwarded on confirm. The
        // click handler reads this lateinit field, so a tap before this runs would throw.
        associationKey = intent.getStringExtra("associationKey") ?: ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the launch made with code 102 counts. A cancel leaves this
        // screen open so the number can be edited.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    @Subscribe
    fun onEvent(event: FlagState){
        if (event.enabled){
            finish()
        }
    }

    companion object

    fun findViewCachedById(id: Int): android.view.View? = findCachedView(id)
}

/*
 * Enables the get-code button only while the number has exactly 11 characters, then opens
 * VerifyMobileActivity with the number, its own simple class name as the previous screen, and
 * BACK_TYPE only when this screen was started with one.
 */
package com.callalio.login.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.callalio.common.base.BaseActivity
import com.callalio.login.R
import kotlinx.android.synthetic.main.activity_register.*

/**
 * Registering: a number gets its code on the next screen, and its first code login registers it.
 * BACK_TYPE is handed on as the login screen hands it.
 */
class RegisterActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_register

    override fun initView() {
        registerMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Length alone decides: 11 characters enable the button, while 10 or 12 disable
                // it.
                registerGetCode.isEnabled = s?.length == 11
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        registerGetCode.setOnClickListener {
            Intent(this, VerifyMobileActivity::class.java).apply {
                putExtra("MOBILE", registerMobile.text.toString())
                putExtra("PRE_ACTIVITY", RegisterActivity::class.java.simpleName)
                if (intent.hasExtra("BACK_TYPE")) {
                    // The -1 is only getIntExtra's fallback; the hasExtra check above means the
                    // value passed on is the one received.
                    putExtra("BACK_TYPE", intent.getIntExtra("BACK_TYPE", -1))
                }
                startActivity(this)
            }
        }
        toolbar.backImageView.setOnClickListener { finish() }
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}

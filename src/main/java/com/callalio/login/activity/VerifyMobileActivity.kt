package com.callalio.login.activity

import api.ApiClient
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.ui.grid.LoginApi
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.SendSmsCodeBody
import toast.ToastUtil2

/**
 * The "get code" step of the login and register screens: sends the login code to the number handed
 * over as MOBILE and opens the code screen with it, where an unregistered number is registered by
 * its first login. A number the server refuses shows its message and leads back to the screen before.
 */
class VerifyMobileActivity : BaseActivity() {

    override fun getLayoutId() = defaultLayoutId

    override fun initData() {
        val mobile = intent.getStringExtra("MOBILE") ?: ""
        showWaitDialog()
        ApiClient.create(LoginApi::class.java)
            .sendSmsCode(SendSmsCodeBody("LOGIN", mobile))
            .enqueue(object : BaseApiCallback() {
                override fun showToast(message: String?) {
                    LoadingDialogs.dismiss()
                    ToastUtil2.show(message)
                    finish()
                }

                override fun onSuccess(body: Any?) {
                    LoadingDialogs.dismiss()
                    CheckVcodeActivity.start(1, mobile, this@VerifyMobileActivity)
                    finish()
                }
            })
    }

    override fun initView() {
    }

    override fun initListener() {
    }
}

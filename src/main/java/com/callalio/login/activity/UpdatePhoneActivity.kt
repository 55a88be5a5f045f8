/*
 * Shows the stored phone number masked and hands taps on tvUpdatePhoneNumber to
 * ClickDispatchListener with code 15.
 */
package com.callalio.login.activity

import android.content.res.Configuration
import app.click.ClickDispatchListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.login.R
import com.callalio.util.BaseUtil
import kotlinx.android.synthetic.main.activity_update_phone_number.*
import app.util8.PrefsHelper

@Route(path = "/login/UpdatePhoneActivity")
class UpdatePhoneActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    @JvmField
    var phone: String = ""
    override fun onResume() {
        super.onResume()
        // Read again on every resume, so a number changed on another screen shows when the user
        // returns.
        phone = BaseUtil.strDecrypt(PrefsHelper.getString("PHONE"))
        // A number under 11 characters shows nothing. Otherwise characters 3 to 6 become ****, so
        // 12345678901 shows as 123****8901, and anything past the eleventh character is kept.
        tvUpdateTestPhoneNumber.text =
            if (phone.length < 11) "" else phone.substring(
                0,
                3
            ) + "****" + phone.substring(7, phone.length)
    }

    override fun getLayoutId() = R.layout.activity_update_phone_number


    override fun initView() {
        tvUpdatePhoneNumber.setOnClickListener(
            ClickDispatchListener(
                this,
                15
            )
        )
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


}

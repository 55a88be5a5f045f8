/*
 * Shows the stored phone number, masked, inside the current_phone_number text, and routes taps on
 * tvConfirm to ViewClickRouter with code 19.
 */
package com.callalio.login.activity

import app.click.ViewClickRouter
import com.callalio.common.base.BaseActivity
import com.callalio.login.R
import com.callalio.util.BaseUtil
import kotlinx.android.synthetic.main.activity_update_phone.*
import app.util8.PrefsHelper

class UpdatePhoneSuccessActivity : BaseActivity() {
    companion object {}

    override fun getLayoutId() = R.layout.activity_update_phone


    override fun initView() {
        // Read once in initView rather than on resume, and the same masking applies, so a number
        // under 11 characters appears as an empty string.
        tvNewPhoneNumber.text = getString(
            R.string.current_phone_number,
            BaseUtil.strDecrypt(PrefsHelper.getString("PHONE"))
                .let { if (it.length < 11) "" else it.substring(0, 3) + "****" + it.substring(7, it.length) })

        tvConfirm.setOnClickListener(ViewClickRouter(this, 19))
    }

    override fun initListener() {
    }

    override fun initData() {
    }


}

/*
 * Shows the phone number kept in preferences, decrypted and masked behind a +86 prefix, with a
 * next button whose taps go to a click dispatcher under code 21. Any Placeholder event closes the
 * screen.
 */
package com.callalio.login.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.widget.Button
import android.widget.TextView
import org.greenrobot.eventbus.Subscribe
import app.click.DispatchClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.login.R
import com.callalio.util.BaseUtil
import app.util9.Placeholder
import app.util8.PrefsHelper

@Route(path = "/login/UpdatePwdActivity")
class UpdatePwdActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Decrypted phone number. While it is still empty, the label shows only the +86 prefix.
     */
    @JvmField
    var phone: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_update_pwd
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // An 11-character value abcdefghijk is shown as +86 abc****hijk. Every character after the
        // seventh stays visible.
        val tv_hide_phone = findViewById<TextView>(R.id.tv_hide_phone)
        // Phone numbers shorter than 11 digits are not shown; otherwise digits 4-7 are masked
        tv_hide_phone.text = "+86 " + if (phone.length < 11) "" else phone.substring(0, 3) + "****" + phone.substring(7, phone.length)

        findViewById<Button>(R.id.btn_next).setOnClickListener(DispatchClickListener(this, 21))
    }

    override fun initListener() {

    }

    override fun initData() {
        // Reads the PHONE preference and decrypts it; initView masks the result.
        phone = BaseUtil.strDecrypt(PrefsHelper.getString("PHONE"))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    @Subscribe
    fun onEvent(event: Placeholder) {
        finish()
    }

}

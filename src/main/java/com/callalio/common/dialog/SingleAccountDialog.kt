/*
 * A single-account notice with cancel and switch-account taps, each wired to a dispatcher that
 * holds this dialog and a kind number.
 */
package com.callalio.common.dialog

import android.view.View
import app.click.ClickDispatcher
import app.click.DispatchClickListener
import com.callalio.common.R

/**
 * 单账号(学生类)用户的提示: 取消, 或切换账号(onSwitchAccount)
 */
class SingleAccountDialog(@JvmField val onSwitchAccount: () -> Unit) : CommonDialogFragment() {

    /**
     * A no-argument form whose switch action is an empty lambda, so tapping switch runs nothing
     * from here.
     */
    constructor() : this({})

    override fun getLayoutId() = R.layout.dialog_single_account

    override fun initView(root: View) {
        root.findViewById<View>(R.id.tv_single_account_cancel).setOnClickListener(DispatchClickListener(this, 9))
        root.findViewById<View>(R.id.tv_single_account_switch).setOnClickListener(ClickDispatcher(this, 8))
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}

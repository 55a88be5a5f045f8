/*
 * A rule explanation dialog with two controls, each wired to a listener that receives this dialog
 * and a kind number.
 */
package com.callalio.common.dialog

import android.view.View
import app.click.ClickDispatcher
import app.click.DispatchClickListener
import com.callalio.common.R

/**
 * 积分规则说明
 */
class ScoreRuleDialog : CommonDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_score_rule

    override fun initView(root: View) {
        // The close icon and the confirm text use different dispatcher classes, so their kinds 7
        // and 5 are read by different code.
        root.findViewById<View>(R.id.iv_score_rule_close).setOnClickListener(DispatchClickListener(this, 7))
        root.findViewById<View>(R.id.tv_score_rule_confirm).setOnClickListener(ClickDispatcher(this, 5))
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}

/*
 * Hosts the membership screen for a logged-in user and reports payment outcomes. initData sends
 * users without the LOGGED_IN flag to the mobile login route and closes. Otherwise it forwards the
 * tab, subject, download-paper and default-month extras to a MemberFragment. onActivityResult
 * turns a 1000 result code or a Yipay payment result into a toast, a bus event or a dialog.
 */
package com.callalio.common.activity

import android.app.AlertDialog
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldatix.pay.android.Yipay
import app.login.model.EmptyMarkerE
import app.playback.ToastHelper
import app.util8.PrefsHelper
import app.window.StatusBarUtils
import com.callalio.common.R
import com.callalio.common.base.BaseActivity
import com.callalio.common.fragment.MemberFragment
import events.MessageBus
import kotlinx.android.synthetic.main.activity_member.*
import router.RouterHelper

@Route(path = "/common/MemberActivity")
class MemberActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_member

    override fun initView() {

    }

    override fun initListener() {

    }

    override fun initData() {
        if (!(PrefsHelper.getBoolean2(
                "LOGGED_IN",
                false
            ))
        ) {
            // When the user is not logged in, this opens the login page and finishes, returning
            // early so no fragment is added.
            RouterHelper.getInstance()
                .build("/login/LoginByMobileActivity").navigation()
            finish()
            return
        }

        val tabIndex =
            intent?.getIntExtra("member_tab_index", 0) ?: 0 // 从 Intent 提取 member_tab_index
        val subject = intent?.getIntExtra("subject_id", 0) ?: 0 // 从 Intent 提取 subject_id
        val isFromDownloadPaper =
            intent?.getBooleanExtra("IS_FROM_DOWNLOAD_PAPER", false) ?: false // 从 Intent 提取 IS_FROM_DOWNLOAD_PAPER
        val member = intent?.getStringExtra("web_default_member_month")
        // Missing extras fall back to tab 0, subject 0 and not-from-download-paper, and the
        // default month stays null.
        val fragment = MemberFragment.newInstance(
            index = tabIndex, subjectId = subject,
            fromDownloadPaper = isFromDownloadPaper, webDefaultMonth = member
        )
        supportFragmentManager.beginTransaction()
            .add(R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This is checked before the request code, so any result code of 1000 shows the
        // order-overtime toast, whichever request returned it.
        if (resultCode == 1000) {
            ToastHelper
                .showToast(
                    this,
                    member_container_id,
                    getString(R.string.common_order_status_overtime_msg),
                    R.drawable.ic_wrong
                )

        } else if (requestCode == Yipay.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                // Each value is read from the result's extras and is null when data or the key is
                // absent.
                val payResult = data?.getExtras()?.getString("pay_result")
                val errorMsg = data?.getExtras()?.getString("error_msg")
                val extraMsg = data?.getExtras()?.getString("extra_msg")
                var payResult2 = payResult
                // success, fail and invalid each show a toast and return, and cancel returns
                // silently. A null result or any other value falls through to the dialog below.
                when (payResult2) {
                    null -> {
                    }
                    "success" -> {
                        ToastHelper
                            .showToast(
                                this,
                                member_container_id,
                                "支付成功",
                                R.drawable.ic_success
                            )
                        // On success, an EmptyMarkerE is posted on the default MessageBus for any
                        // subscribers.
                        MessageBus.getDefault().post(EmptyMarkerE())
                        return
                    }

                    "fail" -> {
                        ToastHelper
                            .showToast(
                                this,
                                member_container_id,
                                "支付失败",
                                R.drawable.ic_wrong
                            )
                        return
                    }

                    "cancel" ->
                        return

                    "invalid" -> {
                        ToastHelper
                            .showToast(
                                this,
                                member_container_id,
                                "支付客户端未安装",
                                R.drawable.ic_wrong
                            )
                        return
                    }
                }
                // Empty or missing messages are skipped. For example, result pending, error E1 and
                // an empty extra give the dialog text pending, a newline, then E1.
                if (errorMsg != null && errorMsg.length > 0) {
                    payResult2 = payResult2 + "\n" + errorMsg
                }
                if (extraMsg != null && extraMsg.length > 0) {
                    payResult2 = payResult2 + "\n" + extraMsg
                }
                val builder = AlertDialog.Builder(this)
                builder.setMessage(payResult2)
                builder.setTitle("提示")
                builder.setPositiveButton("OK", null)
                builder.create().show()
            }
        }
    }

    override fun setFullScreenUi() {
        StatusBarUtils.setDefaultStatusBar(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * With the fragment from initData on the back stack, super pops it, and finish then closes the
     * activity in the same press.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onResume() {
        super.onResume()
    }
}

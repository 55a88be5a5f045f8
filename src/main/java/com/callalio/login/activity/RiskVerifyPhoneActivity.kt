/*
 * Confirms a phone number with an SMS code: the verify button is enabled only while the number
 * field holds exactly 11 characters and the code field exactly 6. A tap on the code link goes to
 * ViewClickRouter with code 18, and a tap on verify goes to DispatchClickListener with code 20.
 * After the puzzle dialog reports a result, codeSent is set and a delayed task is posted on
 * handler, while sendSmsCode builds and sends the request. When a user is logged in, the stored
 * number is decrypted and kept in phone for requests, while the field shows it masked.
 */
package com.callalio.login.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.activity.OooO0o_2
import androidx.lifecycle.ViewModelProviders
import api.ApiClient
import app.login.callback.PasswordResultObserver
import app.login.callback.RiskVerifyCountdownCallback
import app.ui.click.BlockPuzzleDialog
import app.click.DispatchClickListener
import app.click.ViewClickRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.SendSmsCodeBody
import com.callalio.login.R
import com.callalio.util.BaseUtil
import kotlinx.android.synthetic.main.activity_risk_verify_phone_number.*
import app.util8.PrefsHelper
import app.ui.grid.LoginApi
import util.ColumnItemAdapter
import app.viewmodel.ApiViewModel
import app.window.StatusBarUtils

@Route(path = "/login/RiskVerifyPhoneActivity")
class RiskVerifyPhoneActivity : BaseActivity() {
    @JvmField var clickIconPosition = 0
    @JvmField var parentId = 0
    @JvmField var treeId = 0
    @JvmField var childId = ""
    @JvmField var questionId = 0
    @JvmField var subjectId = 0
    private var phoneValid = false
    private var codeValid = false
    var countdownSeconds = 60
    var codeSent = false
    @JvmField
    var phone = ""
    fun getPhone() = phone
    val presenter by lazy { BlockPuzzleDialog(this) }
    val handler by lazy { Handler() }

    val viewModel by lazy { ViewModelProviders.of(this).get(ApiViewModel::class.java) }

    companion object {
        const val DEFAULT_FLAG = 0
    }


    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Each id falls back to 0, and childId to an empty string, when the starting intent lacks
        // that extra.
        clickIconPosition = intent.getIntExtra("CLICK_ICON_POSITION", 0)
        parentId = intent.getIntExtra("PARENT_ID", 0)
        treeId = intent.getIntExtra("TREE_ID", 0)
        childId = intent.getStringExtra("CHILD_ID") ?: ""
        questionId = intent.getIntExtra("QUESTION_ID", 0)
        subjectId = intent.getIntExtra("subject_id", 0)

        if (PrefsHelper.getBoolean("LOGGED_IN", false)) {
            phone = BaseUtil.strDecrypt(PrefsHelper.getString("PHONE"))
            phone?.let {
                // Masks the middle, so 12345678901 becomes 123****8901, and a number shorter than
                // 11 characters leaves the field empty. The masked text is itself 11 characters
                // long.
                tFPhoneNumber.setText(if (it.length >= 11) it.substring(
                    0,
                    3
                ) + "****" + it.substring(7, it.length) else "")
            }
        }

        // The watchers are added after the prefill above, so that setText does not update
        // phoneValid.
        tFPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Any length other than 11 makes the number invalid, including 12 or more.
                    phoneValid = it.length == 11
                    btnVerify.isEnabled = phoneValid && codeValid
                }
            }

        })
        tFCodeValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    codeValid = it.length == 6
                    // Recomputed from the field so that a prefilled number, which never fired the
                    // phone watcher, still counts as valid.
                    phoneValid = tFPhoneNumber.text.length == 11
                    btnVerify.isEnabled = phoneValid && codeValid
                }
            }

        })

        tvCheckPhoneCode.setOnClickListener(
            ViewClickRouter(
                this,
                18
            )
        )
        btnVerify.setOnClickListener(
            DispatchClickListener(
                this,
                20
            )
        )
        presenter.resultListener = object : BlockPuzzleDialog.ResultListener {
            override fun onResult(result: String?) {
                Log.e("RiskVerifyPhone", "result:$result")
                codeSent = true
                // Runs OooO0o_2 with code 11 two seconds later, and onDestroy removes it if the
                // activity is destroyed first.
                handler.postDelayed(OooO0o_2(this@RiskVerifyPhoneActivity, 11), 2000)
            }

        }
        viewModel.booleanLiveData11.observe(
            this, PasswordResultObserver(
                this,
                1
            )
        )
    }

    /** The puzzle is passed: the code of the given SMS type is sent to the user's phone. */
    fun updateState(code: Int) = sendSmsCode(code)

    /**
     * Like updateState, this only forwards to sendSmsCode.
     */
    fun sendVerifyCode(code: Int) = sendSmsCode(code)

    fun findCachedViewById(id: Int): android.view.View? = findCachedView(id)

    /**
     * Maps the given code through ColumnItemAdapter.toGradeCode into the request body and
     * subscribes RiskVerifyCountdownCallback to the send call.
     */
    fun sendSmsCode(code: Int) {
        presenter.isShowing
        val typedPhone = tFPhoneNumber.text.toString()
        // The request uses the decrypted stored number, not the masked field text. When no number
        // is stored, the typed field text is used.
        val body = SendSmsCodeBody(ColumnItemAdapter.toGradeCode(code), if (phone.isEmpty()) typedPhone else phone)
        ApiClient.instance.create(LoginApi::class.java)
            .sendSmsCode(body)
            .subscribe(RiskVerifyCountdownCallback(this))
    }

    override fun getLayoutId() = R.layout.activity_risk_verify_phone_number

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message, including the delayed task
        // posted after the puzzle result.
        handler.removeCallbacksAndMessages(null)
    }

    override fun setFullScreenUi() {
        StatusBarUtils.makeStatusBarTransparent(this)
        StatusBarUtils.setDefaultStatusBar(this)
    }
}

/*
 * Lets the user enter and confirm a new password, and enables the confirm button only while the
 * field being edited passes the length and validator checks. A tap on the confirm button goes to
 * ClickDispatchListener with code 14. When the puzzle dialog reports a result,
 * viewModel.loginByChallenge is called with the challenge and password fields as they stand at
 * that moment. Results come back through three LiveData streams that initData observes, each with
 * its own observer and code. A puzzle result is only acted on once initView has installed its
 * listener.
 */
package com.callalio.login.activity

import account.LoginViewModel
import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.login.callback.LoginResultObserver
import app.login.callback.PasswordFocusListener
import app.login.callback.PasswordResultObserver
import app.ui.click.BlockPuzzleDialog
import app.click.ClickDispatchListener
import com.callalio.common.base.BaseActivity
import com.callalio.login.R
import com.callalio.login.bean.ValidateChallengeBody
import kotlinx.android.synthetic.main.activity_reset_password.*
import app.scan.observer.ScanUploadObserver
import util.PasswordValidator

class ResetPasswordActivity : BaseActivity() {
    companion object

    /**
     * Each intent extra is read lazily on first access, and each is null when the starting intent
     * did not carry it.
     */
    val verifyKey by lazy { intent.getStringExtra("verifyKey") }
    val phone by lazy { intent.getStringExtra("phone") }
    val userName by lazy { intent.getStringExtra("userName") }
    val originPassword by lazy { intent.getStringExtra("originPassword") }
    /**
     * False when the NEED_TO_SCORE extra is absent.
     */
    val needToScore by lazy {
        intent.getBooleanExtra("NEED_TO_SCORE", false)
    }

    val viewModel by lazy {
        ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }
    /**
     * Returns the same lazily created LoginViewModel as viewModel, so there is never a second
     * instance.
     */
    val loginViewModel get() = viewModel
    val presenter by lazy { BlockPuzzleDialog(this) }

    /**
     * Both password and challenge start empty. The puzzle result listener reads them but does not
     * set them, and sends whatever they hold at that moment.
     */
    @JvmField var password = ""
    @JvmField var challenge = ""
    @JvmField var lastInput = ""

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The description is shown only when a non-empty user name was passed in.
        tvDescription.visibility = if (userName.isNullOrEmpty()) View.GONE else View.VISIBLE
        etNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Without a user name the password is checked against the phone number
                    val checkPassword = if (userName.isNullOrEmpty()) {
                        PasswordValidator.matchesPassword(it.toString(), phone ?: "")
                    } else {
                        PasswordValidator.matchesPassword(it.toString(), userName ?: "")
                    }
                    // Enabled only when this field is 6 to 20 characters long, matches the confirm
                    // field's length, and the validator result is not 1. For example, 8 characters
                    // here and 8 in the confirm field pass if the check is not 1. Only lengths are
                    // compared, and only the text of the field being edited is validated.
                    btnConfirm.isEnabled =
                        it.length in 6..20 && it.length == etConfirmPassword.text.toString().length && checkPassword != 1
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        etConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Without a user name the password is checked against the phone number
                    val checkPassword = if (userName.isNullOrEmpty()) {
                        PasswordValidator.matchesPassword(it.toString(), phone ?: "")
                    } else {
                        PasswordValidator.matchesPassword(it.toString(), userName ?: "")
                    }
                    // Mirrors the new-password rule with the fields swapped, so the button state
                    // follows whichever field changed last.
                    btnConfirm.isEnabled =
                        it.length in 6..20 && it.length == etNewPassword.text.toString().length && checkPassword != 1
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        etNewPassword.onFocusChangeListener = PasswordFocusListener(this)
        btnConfirm.setOnClickListener(ClickDispatchListener(this, 14))
        presenter.apply {
            resultListener = object : BlockPuzzleDialog.ResultListener {
                // The result string is ignored, and the request body carries challenge and
                // password with null in its second slot.
                override fun onResult(result: String?) {
                    viewModel.loginByChallenge(
                        ValidateChallengeBody(
                            challenge,
                            null,
                            password
                        )
                    )
                }

            }
        }
    }

    override fun initListener() {

    }

    override fun initData() {
        tlPasswordConfirm.setPasswordVisibilityToggleDrawable(R.drawable.selector_show_password)
        tlPassword.setPasswordVisibilityToggleDrawable(R.drawable.selector_show_password)
        // Each stream is observed with this activity as lifecycle owner, so updates stop once the
        // activity is destroyed.
        viewModel.loginByUserNameResult.observe(this, LoginResultObserver(this, 1))
        viewModel.challengeResult.observe(this, PasswordResultObserver(this, 0))
        viewModel.passwordResult.observe(this, ScanUploadObserver(this, 2))
    }

    /** Clears the error shown on both password fields. */
    fun clearPasswordError() {
        tlPassword.error = null
        tlPasswordConfirm.error = null
    }

    override fun getLayoutId() = R.layout.activity_reset_password
}

/*
 * Receives one-key login results from the UMeng verify SDK. A failed token either opens the
 * mobile-number login page or only closes the auth page. A successful token is passed to
 * getPhoneFromOnceLogin, and the request is observed by a ResultObserver built on the activity's
 * ApiViewModel LiveData.
 */
package app.click2

import app.auth.interceptor.ResultObserver
import androidx.lifecycle.ViewModelProviders
import app.viewmodel.ApiViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.callalio.common.base.BaseActivity

class OneKeyLoginListener(private val context: BaseActivity, private val needToScore:Boolean, private val backType : Int) : UMTokenResultListener {
    override fun onTokenFailed(msg: String) {
        try {
            val umTokenRet = UMTokenRet.fromJson(msg)
            // 返回码不是 700000 时转到手机号登录页
            if ("700000" != umTokenRet?.code) {
                ARouter.getInstance().build("/login/LoginByMobileActivity")
                    .withBoolean("NEED_TO_SCORE",needToScore)
                    .withInt("BACK_TYPE",backType).navigation()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // These run after the try, so the auth page is closed and the controller released even
        // when parsing throws.
        context.verifyHelper?.quitLoginPage()
        context.authController?.release()
    }

    override fun onTokenSuccess(msg: String) {
        try {
            val umTokenRet = UMTokenRet.fromJson(msg)
            // 唤起授权页成功
            if ("600001" == umTokenRet.code) {


            }
            // 获取 token 成功
            if ("600000" == umTokenRet.code) {
                val token = umTokenRet.token
                context.createLoadingDialog()
                // ViewModelProviders.of(this) gives the activity-scoped instance, the one the
                // screen itself holds. A null result throws here and is caught below.
                val viewModel = context.getViewModelOf()!!
                val repository = viewModel.repository
                if (repository != null) {
                    val liveData = viewModel._getPhoneResult
                    repository.apiService?.getPhoneFromOnceLogin(token)?.subscribe(ResultObserver(liveData))
                }
            }

        } catch (e: java.lang.Exception) {
            // Any exception in parsing or in setting up the request is only printed.
            e.printStackTrace()
        }
    }
}

/**
 * The screen's own ApiViewModel (same activity scope), whose stringLiveData7 the screen observes to
 * log in with the phone number.
 */
private fun BaseActivity.getViewModelOf(): ApiViewModel? = ViewModelProviders.of(this).get(ApiViewModel::class.java)

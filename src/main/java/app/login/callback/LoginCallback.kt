/*
 * Handles the reply to a code login. An error closes the loading dialog and shows the message.
 * Success with data saves the user, posts FlagState(true), runs the application's two user calls,
 * posts a sticky EmptyMarkerM and finishes the screen.
 */
package app.login.callback

import app.eventbus.EventBus
import app.login.model.EmptyMarkerM
import app.login.model.FlagState
import app.loading.LoadingDialogs
import app.network2.ApiCallback
import app.playback.saveUserInfo
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.LoginResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.login.R
import com.callalio.login.activity.CheckVcodeActivity

/**
 * 登录成功后保存用户信息、发送事件并关闭页面。
 */
class LoginCallback(
    private val activity: CheckVcodeActivity
) : ApiCallback() {

    override fun showToast(str: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(str)
    }

    override fun onSuccess(any: Any?) {
        val baseBean = any as RetrofitBaseBean<LoginResponse>
        LoadingDialogs.dismiss()
        val loginResponse = baseBean.data
        if (loginResponse != null) {
            loginResponse.saveUserInfo()
            EventBus.getDefault().post(FlagState(true))
            BaseApplication.getInstance().getuiBindUser()
            BaseApplication.getInstance().getUserSelect(activity.needToScore)
            // Posted as sticky, so subscribers that register after this screen closes still
            // receive it.
            EventBus.getDefault().postSticky(EmptyMarkerM())
            activity.finish()
        } else {
            // A success reply without data is treated as a failure and keeps the screen open.
            activity.createDialogType3(activity.getString(R.string.load_failed))
        }
    }
}

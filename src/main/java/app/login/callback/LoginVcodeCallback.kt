/*
 * Handles the login verification response; both paths close the loading dialog first. If the
 * response has a payload, the user info is saved, the app binds the user, two events are posted
 * and the activity closes; otherwise a generic error dialog is shown.
 */
package app.login.callback

import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.LoginResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.login.R
import com.callalio.login.activity.CheckVcodeActivity
import app.loading.LoadingDialogs
import app.login.model.EmptyMarkerM
import app.login.model.FlagState
import app.network2.BaseApiCallback
import org.greenrobot.eventbus.EventBus
import playback.saveUserInfo

/**
 * CheckVcodeActivity 的登录回调。
 *
 *   - onSuccess -> 有登录数据则保存用户信息、绑定用户、发送事件并关闭页面；否则弹错误提示
 *   - showToast -> LoadingDialogs.dismiss + 弹错误提示
 */
class LoginVcodeCallback(private val activity: CheckVcodeActivity) : BaseApiCallback() {
    override fun showToast(msg: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(msg)
    }

    override fun onSuccess(data: Any?) {
        LoadingDialogs.dismiss()
        // Casts without checking: data must be a RetrofitBaseBean whose payload is a
        // LoginResponse, or a ClassCastException is thrown.
        val bean = data as RetrofitBaseBean<*>
        if (bean.data != null) {
            saveUserInfo(bean.data as LoginResponse)
            BaseApplication.instance.getuiBindUser()
            // Passes on the activity's needToScore flag unchanged.
            BaseApplication.getInstance().getUserSelect(activity.needToScore)
            EventBus.getDefault().post(FlagState(true))
            // Posted as sticky, so subscribers that register after this call still receive the
            // marker.
            EventBus.getDefault().postSticky(EmptyMarkerM())
            activity.finish()
        } else {
            activity.createDialogType3(activity.getString(R.string.information_error))
        }
    }
}

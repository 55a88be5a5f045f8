/*
 * Handles the three outcomes of the WeChat sign-in request through BaseApiCallback's hooks: a
 * failure message, a reply that still needs a bound phone, and a full login. Each hook finishes
 * the activity it was given as its last step, so the callback screen closes whatever the outcome.
 */
package login

import android.app.Activity
import app.login.model.EmptyMarkerM
import app.login.model.FlagState
import app.network2.BaseApiCallback
import app.playback.SessionKt.saveUserInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.LoginResponse
import com.callalio.common.bean.RetrofitBaseBean
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil2

/**
 * WeChat sign-in reply: saves the user and announces the login, or, for a WeChat account with no
 * phone yet (code "10000"), opens phone binding. The WeChat callback screen closes either way.
 */
class WechatLoginCallback(private val needToScore: Boolean, private val activity: Activity) :
    BaseApiCallback() {

    override fun showToast(message: String?) {
        // A false FlagState tells EventBus subscribers that the login did not happen.
        EventBus.getDefault().post(FlagState(false))
        ToastUtil2.show(message)
        activity.finish()
    }

    override fun onDataOk(data: Any?) {
        ((data as RetrofitBaseBean<*>?)?.data as LoginResponse?)?.let {
            // The relation key carries the WeChat account over to the binding screen; a null body
            // opens nothing, and the screen still closes.
            ARouter.getInstance().build("/login/BindingPhoneActivity")
                .withString("associationKey", it.relationKey).navigation()
        }
        activity.finish()
    }

    override fun onSuccess(data: Any?) {
        ((data as RetrofitBaseBean<*>?)?.data as LoginResponse?)?.let {
            saveUserInfo(it)
            EventBus.getDefault().post(FlagState(true))
            // Posted sticky, so a subscriber that registers later still receives the marker.
            EventBus.getDefault().postSticky(EmptyMarkerM())
            BaseApplication.getInstance().getuiBindUser()
            BaseApplication.getInstance().getUserSelect(needToScore)
        }
        activity.finish()
    }
}

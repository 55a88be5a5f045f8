/*
 * Handles the login API callbacks. A failure message closes the loading dialog and shows a dialog,
 * onDataOk sends the user on to phone binding with the response's relationKey, and onSuccess
 * stores the returned user and notifies the app.
 */
package app.click2

import app.login.model.EmptyMarkerM
import app.login.model.FlagState
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.playback.saveUserInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.LoginResponse
import com.callalio.common.bean.RetrofitBaseBean
import org.greenrobot.eventbus.EventBus

class LoginRequestCallback(private val activity: BaseActivity) : BaseApiCallback() {
    override fun showToast(message: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(message)
    }

    override fun onDataOk(data: Any?) {
        // Both casts assume a RetrofitBaseBean whose data is a LoginResponse. Null inner data
        // skips the block, while a null or other-typed outer object throws.
        val responseData = (data as RetrofitBaseBean<*>).data as LoginResponse?
        responseData?.let {
            EventBus.getDefault().post(FlagState(true))
            // postSticky keeps the EmptyMarkerM in EventBus, so subscribers that register later
            // still receive it.
            EventBus.getDefault().postSticky(EmptyMarkerM())
            ARouter.getInstance().build("/login/BindingPhoneActivity").withString("associationKey", responseData.relationKey).navigation()
        }
    }

    override fun onSuccess(model: Any?) {
        val responseData = model as RetrofitBaseBean<*>
        if (responseData.data != null) {
            saveUserInfo(responseData.data as LoginResponse)
            EventBus.getDefault().post(FlagState(true))
            EventBus.getDefault().postSticky(EmptyMarkerM())
            BaseApplication.getInstance().getuiBindUser()
            BaseApplication.getInstance().getUserSelect(false)
        } else {
            activity.createDialogType3(activity.getString(R.string.hint_default_error))
        }
    }
}

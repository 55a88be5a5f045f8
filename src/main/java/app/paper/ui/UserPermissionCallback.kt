/*
 * Passes the user permission response into an RxJava Single emitter; a failed request shows the
 * empty view instead, and only non-null data reaches the emitter.
 */
package app.paper.ui

import app.network2.BaseApiCallback
import io.reactivex.SingleEmitter
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserPermissionResponse
import com.callalio.paper.activity.EliteDetailActivity

class UserPermissionCallback(
    private val callback: SingleEmitter<UserPermissionResponse>,
    private val activity: EliteDetailActivity
) : BaseApiCallback() {

    override fun showToast(message: String) {
        activity.showEmptyView()
    }

    override fun onSuccess(data: Any?) {
        val response = (data as RetrofitBaseBean<*>).data as UserPermissionResponse?
        if (response != null) {
            callback.onSuccess(response)
        }
    }
}

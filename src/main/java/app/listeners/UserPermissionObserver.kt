/*
 * Forwards a successful user permission response to the given ResultEmitter. showToast messages
 * are dropped, and a response with null data emits nothing, so this observer only emits non-null
 * data.
 */
package app.listeners

import app.network2.BaseApiCallback
import app.network2.ResultEmitter
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserPermissionResponse

// RetrofitCallback that emits UserPermissionResponse from onSuccess
class UserPermissionObserver(
    private val permissionLiveData: ResultEmitter<UserPermissionResponse>
) : BaseApiCallback() {

    override fun showToast(message: String) {}

    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val bean = result as RetrofitBaseBean<UserPermissionResponse?>
        val data = bean.data
        if (data != null) {
            permissionLiveData.onSuccess(data)
        }
    }
}

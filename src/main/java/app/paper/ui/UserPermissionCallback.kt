package app.paper.ui

import app.network2.BaseApiCallback
import app.network2.DataEmitter
import app.network2.ResultEmitter
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserPermissionResponse
import com.callalio.paper.activity.EliteDetailActivity

class UserPermissionCallback(
    private val callback: DataEmitter<UserPermissionResponse>,
    private val activity: EliteDetailActivity
) : BaseApiCallback() {

    override fun showToast(message: String) {
        activity.showEmptyView()
    }

    /**
     * Null data emits nothing, so the emitter does not complete. Errors show the empty view
     * instead.
     */
    override fun onSuccess(data: Any?) {
        val response = (data as RetrofitBaseBean<*>).data as UserPermissionResponse?
        if (response != null) {
            (callback as ResultEmitter<UserPermissionResponse>).emit(response)
            (callback as ResultEmitter<UserPermissionResponse>).complete()
        }
    }
}

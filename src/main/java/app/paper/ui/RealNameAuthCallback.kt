/*
 * Handles the user-info response for ZujuanAndScanActivity by closing the loading dialog and
 * storing a non-empty realNameAuth under REAL_NAME_AUTH. It then shows the camera fragment when
 * initialIndex is 0 and the scan fragment otherwise.
 */
package app.paper.ui

import app.network2.BaseApiCallback
import app.util8.PrefsHelper
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserInfoResponse
import com.callalio.paper.activity.ZujuanAndScanActivity

class RealNameAuthCallback(private val activity: ZujuanAndScanActivity) : BaseApiCallback() {
    /**
     * Errors only close the loading dialog; the message is not shown.
     */
    override fun showToast(s: String) {
        activity.dismissLoadingDialog()
    }

    override fun onSuccess(any: Any) {
        any as RetrofitBaseBean<UserInfoResponse?>
        activity.dismissLoadingDialog()
        // A null data payload shows neither fragment.
        if (any.data != null) {
            val data = any.data!!
            val realNameAuth = data.realNameAuth
            if (!realNameAuth.isNullOrEmpty()) PrefsHelper.putString2("REAL_NAME_AUTH", realNameAuth)
            if (activity.initialIndex.value == 0) activity.showCameraZujuanFragment() else activity.showScanFragment()
        }
    }

}

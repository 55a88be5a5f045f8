package app.common

import android.app.Activity

/** helper.PermissionHelper's answer to a permission request, under the names the basket analysis calls. */
object PermissionHelper {
    fun isGranted(grantResults: IntArray) = helper.PermissionHelper.isAllGranted(grantResults)

    fun handleDenied(activity: Activity, permissions: Array<out String>) = helper.PermissionHelper.showDeniedDialog(activity, permissions)
}

package app.common

import android.app.Activity

/** helper.PermissionHelper's answer to a permission request, under the names the basket analysis and the download settings call. */
object PermissionHelper {
    @JvmStatic
    fun isGranted(grantResults: IntArray) = helper.PermissionHelper.isAllGranted(grantResults)

    @JvmStatic
    fun handleDenied(activity: Activity, permissions: Array<out String>) = helper.PermissionHelper.showDeniedDialog(activity, permissions)

    @JvmStatic
    fun hasPermissions(activity: Activity, permissions: Array<String>) = helper.PermissionHelper.hasPermissions(activity, permissions)

    /** A refused request's answer as the download settings name it: each refused permission's notice. */
    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<out String>) = handleDenied(activity, permissions)
}

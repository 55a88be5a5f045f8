package utils

import android.app.Activity
import android.content.pm.PackageManager
import toast.ToastUtil2

/**
 * Results of a runtime permission request.
 */
object PermissionUtils {
    @JvmStatic
    fun isAllGranted(grantResults: IntArray): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /** Tells the user that the action needs the refused permissions. */
    @JvmStatic
    fun handlePermissionDenied(activity: Activity, permissions: Array<out String>) {
        ToastUtil2.show(activity, "权限未授权，无法继续")
    }
}

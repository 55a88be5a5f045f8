package utils

import android.app.Activity
import helper.PermissionHelper

/**
 * Results of a runtime permission request (helper.PermissionHelper's).
 */
object PermissionUtils {
    @JvmStatic
    fun isAllGranted(grantResults: IntArray): Boolean = PermissionHelper.isAllGranted(grantResults)

    /** Tells the user that the action needs the refused permissions: each one's notice (PermissionChecker.checkPermissions). */
    @JvmStatic
    fun handlePermissionDenied(activity: Activity, permissions: Array<out String>) = PermissionHelper.showDeniedDialog(activity, permissions)
}

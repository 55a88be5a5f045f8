package helper

import android.app.Activity
import android.content.pm.PackageManager
import app.playback.PermissionChecker

/** Runtime permission checks of the paper screens: PermissionChecker, and a request's answer. */
object PermissionHelper {
    fun hasPermissions(activity: Activity, permissions: Array<String>): Boolean = PermissionChecker.hasPermissions(activity, permissions)

    fun isAllGranted(grantResults: IntArray): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /** Each refused permission's notice (PermissionChecker.checkPermissions). */
    fun showDeniedDialog(activity: Activity, permissions: Array<out String>) = PermissionChecker.checkPermissions(activity, permissions)
}

package app.playback

import android.app.Activity

/** PermissionChecker's check under the name the WeChat follow dialog's share calls: true when all are granted, else they are asked for under [requestCode]. */
object PermissionHelper {
    @JvmStatic
    fun checkPermissions(activity: Activity?, permissions: Array<String>, requestCode: Int): Boolean =
        ArrayScanner.requestPermissions(activity, permissions, requestCode)
}

/** PermissionChecker.hasPermissions with the permissions one by one, as the template download asks. */
fun hasPermissions(activity: Activity, vararg permissions: String): Boolean = PermissionChecker.hasPermissions(activity, permissions)

package helper

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.playback.showToast

/** Runtime permission checks of the paper screens. */
object PermissionHelper {
    fun hasPermissions(activity: Activity, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    fun isAllGranted(grantResults: IntArray): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    fun showDeniedDialog(activity: Activity, permissions: Array<out String>) {
        activity.showToast("权限被拒绝，请在系统设置中开启存储权限")
    }
}

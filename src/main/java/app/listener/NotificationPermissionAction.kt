/*
 * Function object that stores true under preference_notification_permission and then opens the
 * system notification settings for this app, starting from the given MainActivity.
 */
package app.listener

import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.util8.PrefsHelper
import com.callalio.main.activity.MainActivity

class NotificationPermissionAction(val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        PrefsHelper.putBoolean("preference_notification_permission", true)
        val intent = Intent()
        // From API 26 the package name goes in EXTRA_APP_PACKAGE; the older branch passes
        // app_package and app_uid extras instead, under the same settings action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mainActivity.packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", mainActivity.packageName)
            intent.putExtra("app_uid", mainActivity.applicationInfo.uid)
        }
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in a task of its own.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mainActivity.startActivity(intent)
    }
}

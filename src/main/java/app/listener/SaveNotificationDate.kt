/*
 * Saves the current local time to hour precision as text, in yyyy-MM-dd HH form, under
 * preference_notification_permission_data.
 */
package app.listener

import app.util8.PrefsHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object SaveNotificationDate : () -> Unit {
    override fun invoke() {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault())
        val nowTime = sdf.format(Date(System.currentTimeMillis()))
        PrefsHelper.putString2("preference_notification_permission_data", nowTime)
    }
}

package app.playback

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * Detects the current process name.
 */
object ProcessNameUtil {
    /**
     * JvmStatic lets Java call this without INSTANCE; returns null when no running process entry
     * matches this pid.
     */
    @JvmStatic
    fun getCurrentProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pid = Process.myPid()

        // Preferred path for API 28+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Static since API 28, so the process list is not queried.
            return Application.getProcessName()
        }

        // Older APIs: walk running processes
        return am.runningAppProcesses.firstOrNull { it.pid == pid }?.processName
    }

    /** getCurrentProcessName, under the name the application's start calls. */
    fun getProcessName(context: Context): String? = getCurrentProcessName(context)
}

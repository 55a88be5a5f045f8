package app.util8

import android.content.Context

/** Reads the app's version name from the package manager. */
object AppVersionHelper {
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** getVersionName under the name the about page calls. */
    @JvmStatic
    fun getAppVersionName(context: Context): String = getVersionName(context)
}

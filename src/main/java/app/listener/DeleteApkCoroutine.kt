/*
 * Deletes downloaded APK files when the installed version code differs from the code stored in
 * preferences, then stores the current code so the cleanup runs once per version change. The
 * stored value defaults to 0, so a first run with nothing saved always clears the folder.
 */
package app.listener

import android.content.pm.PackageInfo
import android.os.Build
import android.os.Environment
import app.util8.PrefsHelper
import com.callalio.common.base.BaseApplication
import com.callalio.main.activity.SplashActivity
import java.io.File

fun deleteApk(activity: SplashActivity) {
        val currVersionCode: Long =
            PrefsHelper.getPrefs().getLong("VERSION_CODE", 0)
        val versionCode: Long = try {
            val versionInfo: PackageInfo =
                activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0)
            // API 28 and above expose the full long version code, and older releases only the int
            // versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionInfo.getLongVersionCode()
            } else {
                versionInfo.versionCode.toLong()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // A failed lookup stores 0, so the next call sees 0 and clears the folder again.
            0
        }

        if (currVersionCode == 0L || currVersionCode != versionCode) {
            val dir = File(
                (BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    ?.absolutePath).toString() + File.separator + "apk" + File.separator
            )
            if (dir.exists()) {
                val allApk = dir.listFiles()
                if (allApk != null && allApk.isNotEmpty()) {
                    for (apk in allApk.indices) {
                        allApk[apk].delete()
                    }
                }
            }
            // commit() 同步保存
            PrefsHelper.getPrefs().edit().putLong("VERSION_CODE", versionCode).commit()
        }
    }

package app.window

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** Status bar looks for the activities: transparent bar, dark icons, full screen. */
object StatusBarUtils {
    /** White bar with dark icons. */
    @JvmStatic
    fun setDefaultStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** Content is drawn under a transparent bar; icons stay dark. */
    @JvmStatic
    fun setStatusBarStyle(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun makeStatusBarTransparent(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @JvmStatic
    fun setFullScreen(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** MIUI and Flyme take dark icons from the same light-status-bar flag on current systems. */
    @JvmStatic
    fun setMiuiDarkStatusBar(activity: Activity, dark: Boolean) = setDarkIcons(activity, dark)

    @JvmStatic
    fun setMeizuDarkStatusBar(activity: Activity, dark: Boolean) = setDarkIcons(activity, dark)

    private fun setDarkIcons(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

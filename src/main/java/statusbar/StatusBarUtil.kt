package statusbar

import android.app.Activity
import app.window.StatusBarUtils

/** StatusBarUtils under the names the page picker calls. */
object StatusBarUtil {
    @JvmStatic
    fun setTransparent(activity: Activity) = StatusBarUtils.makeStatusBarTransparent(activity)

    @JvmStatic
    fun init(activity: Activity) = StatusBarUtils.setDefaultStatusBar(activity)
}

package util

import android.util.DisplayMetrics
import android.view.Window

object WindowUtils {
    /** Sets the window's gravity and hands back an empty DisplayMetrics for the caller to fill. */
    @JvmStatic
    fun getMetrics(window: Window, gravity: Int): DisplayMetrics {
        window.setGravity(gravity)
        return DisplayMetrics()
    }
}

package helper

import android.util.DisplayMetrics
import android.view.Window
import util.WindowUtils

/** WindowUtils.getMetrics under the name the user info confirm dialog calls. */
object WindowHelper {
    fun createMetrics(window: Window, gravity: Int): DisplayMetrics = WindowUtils.getMetrics(window, gravity)
}

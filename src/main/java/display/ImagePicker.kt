package display

import android.util.DisplayMetrics
import android.view.Window

/**
 * Window placement for the bottom/centre dialogs.
 */
object ImagePicker {
    /** Sets the window's gravity and returns a metrics object for the caller to fill with the display size. */
    @JvmStatic
    fun gravityMetrics(window: Window, gravity: Int): DisplayMetrics {
        window.setGravity(gravity)
        return DisplayMetrics()
    }

    /** gravityMetrics under the name the centre dialogs call it by. */
    @JvmStatic
    fun getMetrics(window: Window, gravity: Int): DisplayMetrics = gravityMetrics(window, gravity)
}

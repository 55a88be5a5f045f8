package ext

import android.util.DisplayMetrics
import android.view.Window
import display.ImagePicker

/** ImagePicker.gravityMetrics as the window extension the basket's dialogs call. */
fun Window.windowDisplayMetrics(gravity: Int): DisplayMetrics = ImagePicker.gravityMetrics(this, gravity)

package helper

import android.view.View
import app.playback.throttleClick

/** A view's clicks, taken at most once in 1.5 s (app.playback's throttleClick). */
object ViewExtensions {
    @JvmStatic
    fun debounceClicks(view: View, onClick: (View) -> Any?) = view.throttleClick { onClick(it) }
}

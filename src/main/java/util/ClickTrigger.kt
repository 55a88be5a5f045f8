package util

import android.view.View
import app.playback.throttleClick

/** A click listener that lets through one tap of a quick series (the app's throttled click). */
fun <T : View> T.clickWithTrigger(action: (T) -> Unit) = throttleClick { action(this) }

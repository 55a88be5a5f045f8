package ext

import android.content.Context
import app.playback.showToast as playbackToast

/** app.playback's short toast, under the package the click handlers import it from. */
fun Context.showToast(content: String?) = playbackToast(content)

package playback

import android.content.Context
import app.playback.showToast as show

/** app.playback's toasts under the package the score and class pages import them from. */
fun Context.showToast(content: String?) = show(content)

@JvmName("showToastOn")
fun showToast(context: Context, content: String?) = show(context, content)

package toast

import android.content.Context

/** A toast from a screen (app.playback's showToast), as the elite catalogue shows it. */
fun showToast(context: Context, content: String?) = app.playback.showToast(context, content)

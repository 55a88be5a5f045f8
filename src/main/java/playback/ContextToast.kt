package playback

import android.content.Context

/** A toast from a screen (app.playback's showToast), as the points centre shows it. */
fun showToast(context: Context, content: String?) = app.playback.showToast(context, content)

package helper

import android.content.Context
import android.view.View

/** app.playback.ToastHelper.showToast with the context as receiver, as the hot-question screen calls it. */
fun Context.showToast(view: View, msg: String, iconId: Int) = app.playback.ToastHelper.showToast(this, view, msg, iconId)

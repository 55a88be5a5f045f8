package helper

import android.content.Context
import android.view.View
import app.playback.ToastHelper

/** ToastHelper.showToast (a tip with an icon over a view) under the name the question compilation page calls. */
object TipsHelper {
    @JvmStatic
    fun show(context: Context, view: View, msg: String, iconId: Int) = ToastHelper.showToast(context, view, msg, iconId)
}

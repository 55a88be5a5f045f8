package util

import android.content.Context
import android.view.View
import app.playback.ToastHelper

/** The bar with an icon over a view (ToastHelper's), as the elite album shows it. */
object SnackbarUtil {
    @JvmStatic
    fun show(context: Context, view: View, msg: String, iconId: Int) = ToastHelper.showToast(context, view, msg, iconId)
}

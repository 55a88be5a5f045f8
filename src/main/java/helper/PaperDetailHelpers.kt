package helper

import android.content.Context
import android.view.View
import app.playback.CodeRegistry
import app.playback.NetworkUtils
import app.playback.ToastHelper

/** The question basket's version on the server, which every basket edit sends and its reply renews. */
object BasketVersion {
    var serverVersion: Long
        get() = CodeRegistry.lastUpdateTime
        set(value) {
            CodeRegistry.lastUpdateTime = value
        }
}

/** The tip bar shown over a page's view. */
object TipPopup {
    fun show(context: Context, view: View, msg: String, iconId: Int) = ToastHelper.showToast(context, view, msg, iconId)
}

object NetworkHelper {
    fun isNetworkError() = NetworkUtils.isNetworkError()
}

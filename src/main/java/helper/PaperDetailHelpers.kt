package helper

import android.content.Context
import android.view.View
import app.playback.NetworkUtils
import app.playback.ToastHelper

/** The question basket's version on the server, which every basket edit sends and its reply renews. */
typealias BasketVersion = utils.BasketVersion

/** The tip bar shown over a page's view. */
object TipPopup {
    fun show(context: Context, view: View, msg: String, iconId: Int) = ToastHelper.showToast(context, view, msg, iconId)
}

object NetworkHelper {
    fun isNetworkError() = NetworkUtils.isNetworkError()
}

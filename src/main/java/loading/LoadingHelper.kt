package loading

import app.loading.LoadingDialogs

/** LoadingDialogs under the name the page picker calls. */
object LoadingHelper {
    @JvmStatic
    fun dismiss() = LoadingDialogs.dismiss()
}

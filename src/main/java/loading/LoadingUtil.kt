/*
 * Dismisses the app's shared wait dialog through LoadingDialogs.
 */
package loading

import app.loading.LoadingDialogs

object LoadingUtil {
    fun hide() = LoadingDialogs.dismiss()
}

/*
 * Closes the download check screen once the request ends: a failure hides the loading dialog and
 * shows its message, while success posts an EmptyMarkerB event before finishing.
 */
package app.paper.ui

import app.login.model.EmptyMarkerB
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.util.EventDispatcher
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.activity.DownloadCheckActivity

open class DownloadCheckCallback(
    private val activity: DownloadCheckActivity
) : BaseApiCallback() {

    override fun showToast(message: String) {
        LoadingDialogs.hide()
        activity.showToast(message)
        activity.finish()
    }

    override fun onSuccess(data: Any?) {
        val response = data as RetrofitBaseBean<*>
        EventDispatcher.getDefault().post(EmptyMarkerB())
        activity.finish()
    }
}

/*
 * Handles the response to a download-link request. A non-blank string in the response data is
 * stored on the activity and the download starts; anything else closes the loading dialog and
 * shows the empty-result text.
 */
package app.ui.listener

import app.network2.BaseApiCallback
import app.loading.LoadingDialogs
import app.playback.showToast
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.me.activity.MyDownloadActivity

class DownloadResultHandler(private val activity: MyDownloadActivity) : BaseApiCallback() {
    override fun showToast(msg: String) {
        LoadingDialogs.dismiss()
        activity.showToast(msg)
    }

    override fun onSuccess(result: Any) {
        val response = result as RetrofitBaseBean<*>
        val data = response.data as String?
        if (data != null && (response.data as String).trim().isNotEmpty()) {
            activity.downloadUrl = response.data
            activity.startDownload()
        } else {
            LoadingDialogs.dismiss()
            activity.showToast(activity.getString(R.string.empty_zh))
        }
    }
}

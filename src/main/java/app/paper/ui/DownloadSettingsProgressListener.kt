/*
 * Reports download progress to the download-settings screen. Completion calls onDownloadFinished,
 * intermediate progress is ignored, and an error dismisses the loading dialog, shows a
 * string-resource toast and posts a StringHolder2 event on the default EventBus.
 */
package app.paper.ui

import app.loading.LoadingDialogs
import app.login.model.StringHolder2
import app.playback.showToast
import com.callalio.common.download.DownloadManager
import com.callalio.paper.activity.DownloadSettingsActivity
import org.greenrobot.eventbus.EventBus

class DownloadSettingsProgressListener(
    private val activity: DownloadSettingsActivity,
    private val error: Exception?,
) : DownloadManager.ProgressListener {
    override fun onProgressChanged(downloaded: Long, total: Long, done: Boolean) {
        if (done) {
            activity.onDownloadFinished()
        }
    }

    override fun onError(message: String?) {
        LoadingDialogs.dismiss()
        activity.showToast(activity.getString(2131821173))
        // The exception given at construction takes precedence over the callback's own message.
        EventBus.getDefault().post(StringHolder2("Download error download setting : ${error?.message ?: message ?: ""}"))
    }
}

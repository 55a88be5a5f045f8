/*
 * Reacts to the elite detail download. When it completes, it hides the loading dialog and opens
 * the file at the activity's download path. On failure, it shows a storage toast and posts the
 * error text on the EventBus.
 */
package app.paper.ui

import app.login.model.StringHolder2
import app.loading.LoadingDialogs
import app.playback.ImageSaver
import app.playback.showToast
import org.greenrobot.eventbus.EventBus
import com.callalio.common.download.DownloadManager
import com.callalio.paper.R
import com.callalio.paper.activity.EliteDetailActivity

class EliteDownloadProgressListener(
    private val activity: EliteDetailActivity,
    private val e: Exception?
) : DownloadManager.ProgressListener {

    override fun onProgressChanged(progress: Long, total: Long, done: Boolean) {
        if (done) {
            LoadingDialogs.hide()
            ImageSaver.openFile(activity, activity.downloadPath)
        }
    }

    override fun onError(message: String?) {
        LoadingDialogs.hide()
        activity.showToast(activity.getString(R.string.micall_no_sd))
        EventBus.getDefault().post(
            StringHolder2(
                "Download error elite detail : " + (e?.message ?: message ?: "")
            )
        )
    }
}

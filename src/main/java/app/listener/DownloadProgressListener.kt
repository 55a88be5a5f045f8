/*
 * Connects a DownloadManager download to the paper analysis screen. On completion it hides the
 * loading dialog and opens the activity's localFilePath, and on error it shows a failure toast,
 * hides the dialog and posts a StringHolder2 event.
 */
package app.listener

import app.loading.LoadingDialogs
import app.login.model.StringHolder2
import app.playback.ImageSaver
import com.callalio.common.download.DownloadManager
import com.callalio.main.activity.PaperAnalysisActivity
import events.EventDispatcher

class DownloadProgressListener (private val activity: PaperAnalysisActivity,private val error:Exception ? ) :
    DownloadManager.ProgressListener {
    override fun onProgressChanged(
        contentLength: Long,
        bytesRead: Long,
        done: Boolean
    ) {
        // Intermediate progress calls are ignored.
        if (done) {
            LoadingDialogs.dismissLoading()
            ImageSaver.openFile(activity,activity.localFilePath)
        }
    }

    override fun onError(message: String?) {
        activity.showToast("下载失败")
        LoadingDialogs.dismissLoading()
        // The text comes from the constructor's exception, not from the message argument.
        EventDispatcher.getDefault().post(StringHolder2("Download error ques cart : " + error?.message))
        error?.printStackTrace()
    }
}

package listener

import app.loading.LoadingDialogs
import app.playback.ImageSaver
import com.callalio.common.download.DownloadManager
import com.callalio.main.activity.PaperAnalysisActivity

/**
 * Progress of an analysis export that DownloadManager downloads again after Aria failed with
 * [cause]: the file opens once it is complete; a second failure is told.
 */
class DownloadProgressListener(private val activity: PaperAnalysisActivity, private val cause: Exception?) :
    DownloadManager.ProgressListener {
    override fun onProgressChanged(bytesRead: Long, contentLength: Long, done: Boolean) {
        if (done) {
            LoadingDialogs.dismiss()
            ImageSaver.openFile(activity, activity.localFilePath)
        }
    }

    override fun onError(errMsg: String?) {
        LoadingDialogs.dismiss()
        activity.createDialogType3("下载失败")
    }
}

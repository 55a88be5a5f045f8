package app.guide

import app.common.FileOpener
import com.callalio.common.download.DownloadManager
import com.callalio.main.activity.QuesCartAnalysisActivity
import app.loading.LoadingDialog

/**
 * The basket analysis's document, downloaded again by DownloadManager after Aria failed with [cause]: it opens once
 * complete; a second failure is told.
 */
class DownloadProgressListener(private val activity: QuesCartAnalysisActivity, private val cause: Exception?) :
    DownloadManager.ProgressListener {
    override fun onProgressChanged(readLength: Long, contentLength: Long, done: Boolean) {
        if (done) {
            LoadingDialog.dismiss()
            FileOpener.openFile(activity, activity.downloadPath)
        }
    }

    override fun onError(message: String?) {
        LoadingDialog.dismiss()
        activity.createInfoDialog("下载失败")
    }
}

package app.paper.callback

import app.common.FileOpener
import app.loading.LoadingDialogs
import com.callalio.common.download.DownloadManager
import com.callalio.paper.activity.PaperDetailActivity
import toast.ToastUtil2

/** The paper file's download run again by DownloadManager: the finished file is opened, a failure said. */
class PaperDetailDownloadListener(private val activity: PaperDetailActivity) : DownloadManager.ProgressListener {
    override fun onProgressChanged(readLength: Long, contentLength: Long, done: Boolean) {
        if (done) {
            LoadingDialogs.dismiss()
            FileOpener.openFile(activity, activity.downloadFilePath)
        }
    }

    override fun onError(message: String?) {
        LoadingDialogs.dismiss()
        ToastUtil2.show("\u4e0b\u8f7d\u5931\u8d25")
    }
}

/*
 * Reports download progress for the my-download screen: intermediate progress is ignored,
 * completion closes the loading dialog and opens the file at localFilePath, and failure shows a
 * dialog and posts the error text on the EventBus.
 */
package app.ui.listener

import com.callalio.common.download.DownloadManager
import com.callalio.me.activity.MyDownloadActivity
import app.loading.LoadingDialogs
import app.login.model.StringHolder2
import org.greenrobot.eventbus.EventBus
import app.playback.ImageSaver

class MyDownloadListener(val activity: MyDownloadActivity) : DownloadManager.ProgressListener {
    override fun onProgressChanged(bytesRead: Long, contentLength: Long, done: Boolean) {
        if (done) {
            LoadingDialogs.dismiss()
            ImageSaver.openFile(activity, activity.localFilePath)
        }
    }

    override fun onError(errMsg: String?) {
        activity.createDialogType3("下载失败")
        LoadingDialogs.dismiss()
        EventBus.getDefault().post(StringHolder2("Download error my download : $errMsg"))
    }

}

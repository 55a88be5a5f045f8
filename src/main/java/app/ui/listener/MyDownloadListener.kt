package app.ui.listener

import com.callalio.common.download.DownloadManager
import com.callalio.me.activity.MyDownloadActivity
import app.loading.LoadingDialogs
import app.login.model.StringHolder2
import o0Oo0O00.o0O00O_2
import app.playback.ImageSaver

class MyDownloadListener(val activity: MyDownloadActivity) : DownloadManager.ProgressListener {
    override fun onProgressChanged(bytesRead: Long, contentLength: Long, done: Boolean) {
        // Only the final callback acts. Earlier progress calls leave the loading dialog up. On
        // completion the file at localFilePath is opened.
        if (done) {
            LoadingDialogs.dismiss()
            ImageSaver.INSTANCE.openFile(activity, activity.localFilePath)
        }
    }

    override fun onError(errMsg: String?) {
        activity.createDialogType3("下载失败")
        LoadingDialogs.dismiss()
        o0O00O_2.OooO0O0().OooO0oO(StringHolder2("Download error my download : $errMsg"))
    }

}

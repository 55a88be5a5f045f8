package app.listeners

import app.event.AppEventBus
import app.loading.LoadingDialogs
import app.login.model.StringHolder2
import app.playback.ImageSaver
import com.callalio.common.download.DownloadManager
import com.callalio.paper.fragment.PaperDetailFragment

// ProgressListener listener -- used by PaperDetailFragment.
class PaperDownloadProgressListener(
    private val fragment: PaperDetailFragment
) : DownloadManager.ProgressListener {

    override fun onError(message: String?) {
        // Shows the failure popup, hides loading, then posts the error message on the event bus.
        fragment.createPopupOperating("\u4e0b\u8f7d\u5931\u8d25")
        LoadingDialogs.hide()
        AppEventBus.getDefault().post(StringHolder2("Download error paper detail : $message"))
    }

    override fun onProgressChanged(downloaded: Long, total: Long, isComplete: Boolean) {
        // Intermediate progress is ignored; completion hides loading and opens the file.
        // Opening the file is skipped if the fragment is detached.
        if (isComplete) {
            LoadingDialogs.hide()
            val context = fragment.context ?: return
            ImageSaver.openFile(context, fragment.localFilePath)
        }
    }
}

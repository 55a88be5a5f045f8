/*
 * Reports a download's outcome back to the QR saver: completion hands control to the owner, and an
 * error shows a toast and posts an event-bus message.
 */
package app.ui.click

import app.login.model.StringHolder2
import app.toast.ToastUtil2
import com.callalio.common.download.DownloadManager
import org.greenrobot.eventbus.EventBus

class DownloadErrorListener(
    private val owner: QrCodeSaver,
    private val error: Exception?,
) : DownloadManager.ProgressListener {
    override fun onProgressChanged(bytesRead: Long, contentLength: Long, done: Boolean) {
        if (done) {
            owner.onDownloadFinished()
        }
    }

    /**
     * The reported string s is unused; the text comes from the exception given at construction,
     * and reads "null" when that exception is null.
     */
    override fun onError(s: String?) {
        ToastUtil2.showToast("下载失败")
        EventBus.getDefault().post(StringHolder2("Download error ques cart : ${error?.message}"))
        error?.printStackTrace()
    }
}

package rf

import app.network2.BaseApiCallback
import app.playback.showToast
import com.callalio.me.activity.MyArchiveActivity

/** The user's info has come back to the archive screen: its first page of archives is requested next. */
class SubjectLoadListener(private val activity: MyArchiveActivity) : BaseApiCallback() {
    override fun onSuccess(body: Any?) {
        activity.loadArchives()
    }

    override fun showToast(message: String?) {
        activity.showToast(message)
    }
}

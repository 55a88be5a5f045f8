package elite

import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.playback.showToast
import com.callalio.paper.activity.EliteDetailActivity

/** Reply of the paid order's detail: the album is now unlocked, so its detail is loaded again. */
class OrderDetailObserver(private val activity: EliteDetailActivity) : BaseApiCallback() {
    override fun onSuccess(data: Any?) {
        LoadingDialogs.dismiss()
        if (activity.isDestroyed || activity.isFinishing) return
        activity.listHelper?.show()
        activity.getPaperDetail()
    }

    override fun showToast(msg: String?) {
        LoadingDialogs.dismiss()
        activity.showToast(msg ?: "")
    }
}

/*
 * Feeds the paper detail request into an RxJava Single: non-null data goes to the emitter's
 * onSuccess as a PaperDetailResponse, while a failed request only shows the empty view and does
 * not signal the emitter.
 */
package app.paper.ui

import app.playback.showToast
import app.network2.BaseApiCallback
import io.reactivex.SingleEmitter
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.EliteDetailActivity

class PaperDetailCallback(
    private val callback: SingleEmitter<PaperDetailResponse>,
    private val activity: EliteDetailActivity
) : BaseApiCallback() {

    override fun showToast(message: String) {
        activity.showEmptyView()
    }

    /**
     * Null data shows a toast and emits an error. Request errors show the empty view.
     */
    override fun onSuccess(data: Any?) {
        val response = data as RetrofitBaseBean<*>
        if (response.data as PaperDetailResponse? != null) {
            // The !! cannot fail here, because the null case was just ruled out.
            callback.onSuccess(response.data!!)
        } else {
            activity.showToast(activity.getString(R.string.common_toast_data_error))
            callback.onError(IllegalStateException("response data is null"))
        }
    }
}

package app.listeners

import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.fragment.PaperDetailFragment
import app.network2.BaseApiCallback
import io.reactivex.SingleEmitter

class PaperDetailCallback2(
    val callback: SingleEmitter<PaperDetailResponse>,
    val fragment: PaperDetailFragment
) : BaseApiCallback() {
    override fun onSuccess(response: Any) {
        val response2 = response as RetrofitBaseBean<PaperDetailResponse?>
        // Emits, then completes, only for non-null data. Null data shows the empty-response popup,
        // and callback is terminated with an error.
        if (null != response2.data) {
            callback.onSuccess(response2.data!!)
        } else {
            fragment.createPopupOperating(fragment.getString(R.string.app_request_null_toast_new))
            callback.tryOnError(IllegalStateException("Response data is null"))
        }
    }

    /**
     * Error text goes to the same fragment popup.
     */
    public override fun showToast(s: String) {
        fragment.createPopupOperating(s)
    }
}

package app.paper.ui

import app.network2.BaseApiCallback
import app.network2.DataEmitter
import app.network2.ResultEmitter
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.EliteDetailActivity

class PaperDetailCallback(
    private val callback: DataEmitter<PaperDetailResponse>,
    private val activity: EliteDetailActivity
) : BaseApiCallback() {

    override fun showToast(message: String) {
        activity.showEmptyView()
    }

    /**
     * Null data shows a toast but neither emits nor completes. Request errors show the empty view.
     */
    override fun onSuccess(data: Any?) {
        val response = data as RetrofitBaseBean<*>
        if (response.data as PaperDetailResponse? != null) {
            (callback as ResultEmitter<PaperDetailResponse>).emit(response.data!! as PaperDetailResponse)
            (callback as ResultEmitter<PaperDetailResponse>).complete()
        } else {
            activity.showToast(activity.getString(R.string.common_toast_data_error))
        }
    }
}

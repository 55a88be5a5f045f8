package observer

import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.activity.SearchRecordActivity

/** Hot search words of the subject: shown first in the search history. */
class SearchHistoryObserver(private val activity: SearchRecordActivity) : BaseApiCallback() {
    override fun onSuccess(data: Any?) {
        val list = (data as RetrofitBaseBean<*>?)?.data as List<*>? ?: return
        if (activity.keywordHistory.isEmpty()) activity.keywordHistory.addAll(list.filterNotNull())
    }

    override fun showToast(msg: String?) {}
}

/** The user's own search records; they replace the history once loaded. */
class SearchRecordObserver(private val activity: SearchRecordActivity) : BaseApiCallback() {
    override fun onSuccess(data: Any?) {
        val list = (data as RetrofitBaseBean<*>?)?.data as List<*>? ?: return
        activity.keywordHistory.clear()
        activity.keywordHistory.addAll(list.filterNotNull())
    }

    override fun showToast(msg: String?) {}
}

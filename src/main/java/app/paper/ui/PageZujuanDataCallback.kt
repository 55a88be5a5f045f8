/*
 * Stores the subject list from a response on the activity, or shows a type-3 dialog with the
 * network-error text when data is null; server messages go to that same dialog.
 */
package app.paper.ui

import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.PageZujuanPickerActivity

class PageZujuanDataCallback(
    private val activity: PageZujuanPickerActivity
) : BaseApiCallback() {
    override fun onSuccess(o: Any) {
        val data = o as RetrofitBaseBean<*>
        if ((data.data as ArrayList<*>?) != null) {
            activity.subjectResponses = data.data as List<Nothing>
        } else {
            activity.createDialogType3(activity.getString(R.string.network_error))
        }
    }
    override fun showToast(s: String) { activity.createDialogType3(s) }
}

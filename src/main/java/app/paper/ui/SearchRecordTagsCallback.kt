/*
 * Shows the search screen's keyword tags: with non-null data the flow layout gets a
 * SearchRecordAdapter and a SearchRecordClickListener built from the returned list; with null data
 * or on failure an error dialog is shown instead.
 */
package app.paper.ui

import android.view.LayoutInflater
import android.view.View
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.zhy.view.flowlayout.TagFlowLayout
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.SearchRecordActivity
import com.callalio.paper.bean.SearchRecordResponse

internal class SearchRecordTagsCallback(private val activity: SearchRecordActivity) : BaseApiCallback() {

    override fun onSuccess(result: Any) {
        val bean = result as RetrofitBaseBean<List<SearchRecordResponse>>
        if (bean.data != null) {
            // The cast to MutableList makes no copy, so adapter and listener hold the same list
            // object; visibility is left as it is.
            val inflater = LayoutInflater.from(activity)

            (activity.findViewById<View>(R.id.flowLayout) as TagFlowLayout).adapter = SearchRecordAdapter(
                    bean.data!!, inflater)

            (activity.findViewById<View>(R.id.flowLayout) as TagFlowLayout).setOnTagClickListener(
                    SearchRecordClickListener(bean.data as MutableList<SearchRecordResponse>, activity))
        } else {
            activity.createDialogType3(activity.getString(R.string.network_data_error))
        }
    }

    override fun showToast(text: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(text)
    }
}

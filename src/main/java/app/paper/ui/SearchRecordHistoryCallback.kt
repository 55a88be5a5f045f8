/*
 * Fills the search screen's history area from the response: the activity's keywordHistory is
 * replaced with the returned records, and when it is non-empty the history container and flow
 * layout are made visible and given an adapter and a tag click listener. The adapter and
 * SearchRecordTagClickListener use the same keywordHistory list, so a tapped position is looked up
 * in that list.
 */
package app.paper.ui

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.zhy.view.flowlayout.TagFlowLayout
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.SearchRecordActivity
import com.callalio.paper.bean.SearchRecordResponse

internal class SearchRecordHistoryCallback(private val activity: SearchRecordActivity) : BaseApiCallback() {

    override fun onSuccess(obj: Any) {
        val bean = obj as RetrofitBaseBean<List<SearchRecordResponse>>
        if (bean.data != null) {
            // An empty response clears the history but does not hide views shown by an earlier
            // call.
            activity.keywordHistory.clear()
            activity.keywordHistory.addAll(bean.data!!)
            if (!activity.keywordHistory.isEmpty()) {
                activity.findViewById<ConstraintLayout>(R.id.clHistory).visibility = View.VISIBLE
                activity.findViewById<TagFlowLayout>(R.id.historyFlowLayout).visibility = View.VISIBLE
                val inflater = LayoutInflater.from(activity)
                (activity.findViewById<View>(R.id.historyFlowLayout) as
                        TagFlowLayout).adapter = SearchRecordAdapterReversed(inflater, activity.keywordHistory)
                (activity.findViewById<View>(R.id.historyFlowLayout) as
                        TagFlowLayout).setOnTagClickListener(SearchRecordTagClickListener(activity))
            }
        } else {
            // With null data keywordHistory keeps its previous contents.
            activity.createDialogType3(activity.getString(R.string.network_data_error))
        }
    }

    override fun showToast(text: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(text)
    }
}

/*
 * Handles the textbook-version list returned for the chapter-selection screen. It marks one
 * version as checked and records its id on the activity, then requests that version's textbooks
 * and hands the result to TextbookListCallback. A preset textBookVersionId on the activity picks
 * the version; with none, the first entry is used. A stored preference flag means loadSdkIdentity
 * runs only on the first logged-in load.
 */
package app.paper.ui

import api.ApiClient
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.paper.api.PaperApiService
import app.util8.PrefsHelper
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.bean.TextbookVersionResponse

class ChapterSelectDataCallback(private val activity: ChapterSelectQuesActivity) : BaseApiCallback() {

    override fun onSuccess(data: Any) {
        @Suppress("UNCHECKED_CAST")
        val responseData = data as RetrofitBaseBean<List<TextbookVersionResponse>>
        if (responseData.getData() != null && !responseData.getData().isNullOrEmpty()) {
            if (activity.textBookVersionId.isNullOrEmpty()) {
                activity.selectedVersionId = responseData.data!![0].getId()
                responseData.data!![0].setChecked(true)
            } else {
                // Ids are compared as strings. If none matches, every item ends up unchecked and
                // selectedVersionId keeps its earlier value.
                responseData.data!!.forEach { item ->
                    if (item.getId().toString() == activity.textBookVersionId) {
                        activity.selectedVersionId = item.getId()
                        item.setChecked(true)
                    } else {
                        item.setChecked(false)
                    }
                }
            }
            if (activity.isLoggedIn && !PrefsHelper.getBoolean2("BOOKVERSION_UPLOAD_TRACK", false)) {
                activity.viewModel.loadSdkIdentity(activity.subjectId, activity.selectedVersionId)
                PrefsHelper.putBoolean2("BOOKVERSION_UPLOAD_TRACK", true)
            }
            activity.chapterCheckedItems.addAll(responseData.data!!)
            // This request comes after selectedVersionId is set, so it asks for the version chosen
            // above.
            ApiClient.create(PaperApiService::class.java).getTextbookResponsesByVersionId(activity.selectedVersionId).subscribe(
                TextbookListCallback(activity),
            )
        } else {
            activity.showToast(activity.getString(2131820689))
        }
    }

    override fun showToast(message: String?) {
        LoadingDialogs.dismiss()
        activity.showToast(message)
    }
}

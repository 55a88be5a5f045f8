/*
 * Processes the subjects-by-stage list in order. It stores the list on the fragment and reconciles
 * the saved subject and stage preferences with it. It marks the selected stage and subject, fills
 * the app-wide stage list once, and toggles two layouts by stage. It then starts follow-up loads
 * keyed by the saved subject id: banners, a tab refresh, custom operating data and the seven-total
 * count. The follow-ups read fragment.stageId back from preferences, so the reconciliation must
 * run before them. On error it dismisses the loading dialog, shows the message and still refreshes
 * tabs if attached.
 */
package app.fragment.handlers

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import api.ApiClient
import app.api2.BasicDataApi
import app.callback.LiveDataBinder
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.util8.PrefsHelper
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.StageBean
import com.callalio.common.bean.SubjectsResponse
import com.callalio.common.bean.kt.SubjectBean
import com.callalio.main.R
import com.callalio.main.fragment.ZujuanFragment

class ZujuanCallbackWithSubjects(private val fragment: ZujuanFragment) : BaseApiCallback() {
    override fun showToast(info: String?) {
        LoadingDialogs.dismiss()
        fragment.createPopupOperating(info)
        // The isAdded guard keeps refreshTabs from running on a fragment that is no longer
        // attached.
        if (fragment.isAdded) {
            fragment.refreshTabs()
        }
    }

    override fun onSuccess(t: Any?) {
        val subjectResponse: RetrofitBaseBean<List<SubjectsResponse>> =
            t as RetrofitBaseBean<List<SubjectsResponse>>
        // A detached fragment ignores the response entirely, since the requireView calls below
        // would throw.
        if (fragment.isAdded) {
            if (subjectResponse.data != null) {
                fragment.subjects = subjectResponse.data!!.toMutableList()
                val defaultId = PrefsHelper.getInt2("SUBJECT_ID")
                var studyLevel2 = PrefsHelper.getInt2("STUDY_LEVEL_ID")
                // fragment.stageId holds a subject id, because it is set from SUBJECT_ID further
                // down. So this branch runs when the saved subject differs from the one last
                // loaded. It finds each stage whose subjects contain that id, then rewrites the
                // stage and subject preferences and both labels. If several stages match, the last
                // one wins.
                if (fragment.stageId != defaultId) {
                    subjectResponse.data?.forEach {
                        val subject: SubjectsResponse.SubjectsBean? =
                            it.subjects?.find { data -> data.id == defaultId }
                        if (subject != null) {
                            // For a matching stage, stageId is asserted non-null.
                            studyLevel2 = it.stageId!!
                            PrefsHelper.putInt2("STUDY_LEVEL_ID", studyLevel2)
                            PrefsHelper.putString2("STUDY_LEVEL", it.stageName)
                            PrefsHelper.putInt2("SUBJECT_ID", subject.id)
                            PrefsHelper.putString2("SUBJECT", subject.name)
                            PrefsHelper.putString2("SUBJECT_ABBREVIATION", subject.abbreviation)
                            fragment.requireView()
                                .findViewById<TextView>(R.id.subject_text).text = subject.abbreviation
                            fragment.requireView()
                                .findViewById<TextView>(R.id.level_text).text = it.stageName
                        }
                    }
                }
                // This second pass sets the selection flags. Only the stage whose stageId equals
                // studyLevel2 is selected, and a stage with a null stageId never is. Within that
                // stage, only the subject whose id equals defaultId is selected. Subjects of other
                // stages keep their previous selected value.
                subjectResponse.data?.forEach {
                    // For example, with studyLevel2 = 3, stage 3 gets true and every other stage
                    // gets false.
                    it.selected = it.stageId != null && it.stageId == studyLevel2
                    it.subjects.forEach { data ->
                        if (studyLevel2 == it.stageId) {
                            data.selected = data.id == defaultId
                            if (data.selected) {
                                // Re-saves the matched stage and subject so the preferences agree
                                // with the flags. Unlike the first pass, it leaves
                                // SUBJECT_ABBREVIATION unchanged.
                                PrefsHelper.putInt2("STUDY_LEVEL_ID", it.stageId)
                                PrefsHelper.putString2("STUDY_LEVEL", it.stageName)
                                PrefsHelper.putInt2("SUBJECT_ID", data.id)
                                PrefsHelper.putString2("SUBJECT", data.name)
                                fragment.requireView()
                                    .findViewById<TextView>(R.id.subject_text).text =
                                    data.abbreviation
                                fragment.requireView()
                                    .findViewById<TextView>(R.id.level_text).text = it.stageName
                            }

                        }
                    }
                }
                // The shared stageList is filled only while it is empty, so later responses do not
                // replace it. Ids become strings, and the selection flags are copied from the pass
                // above.
                if (BaseApplication.getInstance().stageList.isEmpty()) {
                    subjectResponse.data?.forEach {
                        BaseApplication.getInstance().stageList.add(
                            StageBean(
                                stageId = "${it.stageId}",
                                stageName = it.stageName,
                                selected = it.selected,
                                subjects = ArrayList<SubjectBean>().apply {
                                    it.subjects.forEach { data ->
                                        add(
                                            SubjectBean(
                                                subjectId = "${data.id}",
                                                subjectName = data.name,
                                                selected = data.selected
                                            )
                                        )
                                    }

                                },
                            )
                        )
                    }

                }
                // A saved stage id of 1 hides only bxxk_layout. A stage id of 4 hides only
                // elite_layout. Any other value shows both.
                fragment.requireView().findViewById<LinearLayout>(R.id.bxxk_layout).visibility =
                    if (studyLevel2 == 1) View.GONE else View.VISIBLE
                fragment.requireView().findViewById<LinearLayout>(R.id.elite_layout).visibility =
                    if (studyLevel2 == 4) View.GONE else View.VISIBLE
                // Every request below is keyed by the subject id just saved. This value is also
                // what the next response compares against.
                fragment.stageId = PrefsHelper.getInt2("SUBJECT_ID")
                // The banner response is handled by ZujuanCallbackWithBanner, which sizes and
                // fills the banner.
                ApiClient.create(BasicDataApi::class.java)
                    .getBanners(fragment.stageId, "ANDROID")
                    .enqueue(ZujuanCallbackWithBanner(fragment))
                fragment.refreshTabs()

                // Each link is null-checked. A missing repository, service or call skips binding
                // operatingLiveData without any message.
                val viewModel = fragment.apiViewModel()
                val subjectId = fragment.stageId.toString()
                val operatingRepository = viewModel.repository
                if (operatingRepository != null) {
                    val service = operatingRepository.service
                    if (service != null) {
                        val call = service.getCustomOperating(subjectId)
                        if (call != null) {
                            LiveDataBinder.bind(viewModel.operatingLiveData, call)
                        }
                    }
                }

                val userViewModel = fragment.userViewModel
                val quesStageId = fragment.stageId
                val quesRepository = userViewModel.repository
                // Only the repository is checked here; its api is used directly.
                if (quesRepository != null) {
                    LiveDataBinder.bind(
                        userViewModel.quesAddLiveData,
                        quesRepository.api.getSevenTotal(quesStageId)
                    )
                }
            } else {
                // When data is null, the previous subjects and preferences are kept and only the
                // no-data message is shown.
                fragment.createPopupOperating(fragment.getString(R.string.no_data))
            }
        }

    }
}

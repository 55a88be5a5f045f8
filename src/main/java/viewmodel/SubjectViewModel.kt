/*
 * Fetches every stage's subjects and keeps only one stage's. It compares levelId with each stage's
 * stageId as text, and it posts into subjectLiveData on success and on failure alike.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import app.api.MainApi
import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SubjectsResponse

/** Subjects of one study stage (level). */
class SubjectViewModel : ViewModel() {
    val subjectLiveData = MutableLiveData<RetrofitBaseBean<List<SubjectsResponse.SubjectsBean>>>()

    fun loadSubjects(levelId: String) {
        ApiClient.instance.create(MainApi::class.java).getSubjects().enqueue(object : BaseApiCallback() {
            override fun onSuccess(data: Any?) {
                @Suppress("UNCHECKED_CAST")
                val stages = (data as RetrofitBaseBean<*>?)?.data as List<SubjectsResponse>?
                val stage = stages?.firstOrNull { it.stageId?.toString() == levelId }
                // Success means a stage matched. With no match the data is an empty list, not
                // null; for example levelId "5" against stages 1 to 3 gives success false and no
                // subjects.
                subjectLiveData.value = RetrofitBaseBean(stage != null, stage?.subjects ?: emptyList(), "", null)
            }

            // Failures arrive here: instead of a toast, a failed bean carrying the message and
            // null data is posted.
            override fun showToast(msg: String?) {
                subjectLiveData.value = RetrofitBaseBean(false, null, "", msg)
            }
        })
    }
}

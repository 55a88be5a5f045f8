/*
 * Sends collect and uncollect requests through PaperApiService, and LifecycleBinder carries each
 * reply into its own LiveData. A screen observes addCollectResult for collects and
 * delCollectResult for uncollects. The capitalised getters return those same objects, so observing
 * either name sees the same values.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import app.click.LifecycleBinder
import app.paper.api.PaperApiService
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.RetrofitBaseBean

/** Question collect / uncollect requests; each reply lands in its LiveData. */
class QuesCollectViewModel : ViewModel() {
    val addCollectResult = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()
    val delCollectResult = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()
    /** addCollectResult and delCollectResult under the names the hot-question screen reads. */
    val BasketLiveData get() = addCollectResult
    val BasketUpdateLiveData get() = delCollectResult

    fun collect(bean: QuesCollectBean) {
        LifecycleBinder.bindLifecycle(addCollectResult, ApiClient.instance.create(PaperApiService::class.java).saveQuestionCollect(bean))
    }

    /**
     * The question is named by its subject id and question id as strings, not by a bean as in
     * collect.
     */
    fun cancelCollect(subjectId: String, quesId: String) {
        LifecycleBinder.bindLifecycle(delCollectResult, ApiClient.instance.create(PaperApiService::class.java).uncollectQuestion(subjectId, quesId))
    }
}

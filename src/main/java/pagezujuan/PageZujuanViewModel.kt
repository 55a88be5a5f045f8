package pagezujuan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.paper.api.PaperApiService
import app.paper.repository.PaperRepository
import app.playback.awaitResult
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.PageZujuanWrapperBean
import com.callalio.paper.bean.TextPhotoSearchRequestBean
import kotlinx.coroutines.launch
import java.io.File

/** Page picker: the page cut (rects of the questions on a photo), the search of the cut images, and basket adds. */
class PageZujuanViewModel : ViewModel() {
    class Repository(val api: PaperApiService)

    val repository: Repository? = Repository(ApiClient.instance.create(PaperApiService::class.java))
    val pageCutLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PageZujuanWrapperBean>>>()
    val searchLiveData = MutableLiveData<RetrofitBaseBean<List<List<Question>>>>()
    val addBasketLiveData = MutableLiveData<RetrofitBaseBean<Any>>()

    /**
     * The cut images turned into text (PaperRepository.uploadImages), then the questions matching
     * each text; one group per image. A failed request gives its message.
     */
    fun searchQuestions(files: List<File>, subjectId: String) {
        val api = repository?.api ?: return
        viewModelScope.launch {
            searchLiveData.value = runCatching<RetrofitBaseBean<List<List<Question>>>> {
                val texts = PaperRepository(api).uploadImages(files).data
                if (texts.isNullOrEmpty()) RetrofitBaseBean(false, null, "", "未识别到试题")
                else api.searchQuestionsByText(TextPhotoSearchRequestBean(subjectId, texts.toMutableList())).awaitResult()
            }.getOrElse { RetrofitBaseBean(false, null, "", it.message) }
        }
    }
}

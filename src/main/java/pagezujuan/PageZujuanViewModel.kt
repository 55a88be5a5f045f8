package pagezujuan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import app.network2.BaseApiCallback
import app.paper.api.PaperApiService
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.PageZujuanWrapperBean
import com.callalio.paper.bean.TextPhotoSearchRequestBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** Page picker: the page cut (rects of the questions on a photo), the search of the cut images, and basket adds. */
class PageZujuanViewModel : ViewModel() {
    class Repository(val api: PaperApiService)

    val repository: Repository? = Repository(ApiClient.instance.create(PaperApiService::class.java))
    val pageCutLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PageZujuanWrapperBean>>>()
    val searchLiveData = MutableLiveData<RetrofitBaseBean<List<List<Question>>>>()
    val addBasketLiveData = MutableLiveData<RetrofitBaseBean<Any>>()

    /** Turns the cut images into text, then searches questions matching each text; one group per image. */
    fun searchQuestions(files: List<File>, subjectId: String) {
        val api = repository?.api ?: return
        val parts = files.map { MultipartBody.Part.createFormData("file", it.name, it.asRequestBody("image/*".toMediaTypeOrNull())) }
        api.convertImagesToTextList(parts).enqueue(object : BaseApiCallback() {
            override fun onSuccess(data: Any?) {
                val texts = ((data as RetrofitBaseBean<*>?)?.data as List<*>?)?.map { it?.toString() ?: "" }
                if (texts.isNullOrEmpty()) {
                    searchLiveData.value = RetrofitBaseBean(false, null, "", "未识别到试题")
                    return
                }
                api.searchQuestionsByText(TextPhotoSearchRequestBean(subjectId, texts.toMutableList())).enqueue(object : BaseApiCallback() {
                    override fun onSuccess(data: Any?) {
                        @Suppress("UNCHECKED_CAST")
                        searchLiveData.value = data as RetrofitBaseBean<List<List<Question>>>?
                    }

                    override fun showToast(msg: String?) {
                        searchLiveData.value = RetrofitBaseBean(false, null, "", msg)
                    }
                })
            }

            override fun showToast(msg: String?) {
                searchLiveData.value = RetrofitBaseBean(false, null, "", msg)
            }
        })
    }
}

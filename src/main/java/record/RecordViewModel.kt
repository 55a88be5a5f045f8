package record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import com.callalio.common.bean.QuesWithTypePaperBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import network.ApiCall
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Download records: the paper content of one record, used to tell whether it has audio questions.
 */
class RecordViewModel : ViewModel() {

    interface RecordApi {
        @GET("app-server/v1/download/records/{subjectId}/{recordId}")
        fun getRecordPaper(
            @Path("subjectId") subjectId: String,
            @Path("recordId") recordId: String
        ): ApiCall<RetrofitBaseBean<QuesWithTypePaperBean<Question>>>
    }

    class Repository(val api: RecordApi?)

    var repository: Repository? = Repository(ApiClient.create(RecordApi::class.java))

    val paperContentLiveData = MutableLiveData<RetrofitBaseBean<QuesWithTypePaperBean<Question>>>()
    /** paperContentLiveData under the name the record list's download tap reads. */
    val recordPaperLiveData get() = paperContentLiveData
}

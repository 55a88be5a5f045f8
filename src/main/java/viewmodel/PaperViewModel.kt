/*
 * Holds paper-screen state but sends no request itself. It has a CommonRepository over ApiClient's
 * ApiService and two LiveData holders, one for a page of individual-paper records and one for a
 * page of questions. Each holder's value nests one RetrofitBaseBean inside another.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import api2.ApiService
import app.repository.CommonRepository
import com.callalio.common.bean.CommonPageResponseBean
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.IndividualPaperBean

/** Paper folders (save dialog) and replacement questions of the composition center. */
class PaperViewModel : ViewModel() {
    var repository: CommonRepository? = CommonRepository(ApiClient.create(ApiService::class.java))
    val recordQuesPageLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<CommonPageResponseBean<IndividualPaperBean>>>>()
    val quesPageLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PageBean<Question>>>>()
}

package app.elite

import androidx.lifecycle.ViewModel
import api.ApiClient
import app.paper.api.PaperApiService
import app.paper.repository.PaperRepository
import com.callalio.common.bean.RetrofitBaseBean
import lifecycle.LiveResult

/**
 * The photo zujuan camera's view model: stringLiveData gets the reply to the upload address
 * request, resultLiveData the outcome of the photo's upload (its stored address).
 */
class EliteViewModel : ViewModel() {
    @JvmField
    var repository: PaperRepository? = PaperRepository(ApiClient.getInstance().getService(PaperApiService::class.java))

    @JvmField
    val stringLiveData = LiveResult<RetrofitBaseBean<RetrofitBaseBean<String>>>()

    @JvmField
    val resultLiveData = LiveResult<RetrofitBaseBean<String>>()
}

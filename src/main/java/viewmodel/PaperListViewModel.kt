package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import app.api.BasketApi
import com.callalio.common.bean.RetrofitBaseBean
import network.RequestHelper

/** Paper-list state of the composition center: whether the basket is already saved as a paper. */
class PaperListViewModel : ViewModel() {
    val createNewPaperLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Int>>>()
    val setTopBasketLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()
    val recentFolderLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()

    fun getRecentFolder(subjectId: Int) =
        RequestHelper.request(recentFolderLiveData, ApiClient.create(BasketApi::class.java).isArchiveSaved(subjectId))
}

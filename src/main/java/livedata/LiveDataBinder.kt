package livedata

import androidx.lifecycle.MutableLiveData
import com.callalio.common.bean.RetrofitBaseBean
import network.ApiCall
import network.RequestHelper

/** Posts a call's outcome into a live data, as the homework view model binds its requests (RequestHelper.request). */
object LiveDataBinder {
    @JvmStatic
    fun <T> bind(liveData: MutableLiveData<RetrofitBaseBean<T>>, call: ApiCall<T>) = RequestHelper.request(liveData, call)
}

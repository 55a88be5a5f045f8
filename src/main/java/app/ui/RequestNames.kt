package app.ui

import androidx.lifecycle.MutableLiveData
import com.callalio.common.bean.RetrofitBaseBean
import network.ApiCall
import network.RequestHelper

/** RequestHelper.request, whose showError tells whether a failure is shown, under the name the basket analysis calls. */
fun <T> launchRequest(liveData: MutableLiveData<RetrofitBaseBean<T>>, showError: Boolean, call: ApiCall<T>) =
    RequestHelper.request(liveData, showError, call)

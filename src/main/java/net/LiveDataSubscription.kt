package net

import androidx.lifecycle.MutableLiveData
import com.callalio.common.bean.RetrofitBaseBean
import network.ApiCall
import network.RequestHelper

/** RequestHelper.request, as the student matching screen asks for the class's students. */
fun <T> subscribeToLiveData(liveData: MutableLiveData<RetrofitBaseBean<T>>, call: ApiCall<T>) = RequestHelper.request(liveData, call)

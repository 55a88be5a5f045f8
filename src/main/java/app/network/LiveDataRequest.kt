package app.network

import androidx.lifecycle.MutableLiveData
import app.click.LifecycleBinder
import com.callalio.common.bean.RetrofitBaseBean
import network.ApiCall
import network.RequestHelper

/** LifecycleBinder.bindLifecycle, as the user permission view model enqueues its call. */
fun enqueueToLiveData(liveData: MutableLiveData<*>, call: ApiCall<*>) = LifecycleBinder.bindLifecycle(liveData, call)

/** RequestHelper.request, as the homework statistics page binds its request. */
fun <T> bindToLiveData(liveData: MutableLiveData<RetrofitBaseBean<T>>, call: ApiCall<T>) = RequestHelper.request(liveData, call)

/** network.RequestHelper, under the name the sheet matching's save imports. */
typealias RequestHelper = network.RequestHelper

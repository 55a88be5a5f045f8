package network

import androidx.lifecycle.MutableLiveData
import com.callalio.common.bean.RetrofitBaseBean

/** RequestHelper.request under the names the online-homework pages call it by. */
fun <T> requestToLiveData(liveData: MutableLiveData<RetrofitBaseBean<T>>, call: ApiCall<T>) = RequestHelper.request(liveData, call)
fun <T> launchRequest(liveData: MutableLiveData<RetrofitBaseBean<T>>, call: ApiCall<T>) = RequestHelper.request(liveData, call)
/** RequestHelper.request under the name the history specials page calls it by. */
fun <T> requestInto(liveData: MutableLiveData<RetrofitBaseBean<T>>, call: ApiCall<T>) = RequestHelper.request(liveData, call)

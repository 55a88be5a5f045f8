package network

import androidx.lifecycle.MutableLiveData
import app.auth.interceptor.LiveDataResultCallback
import com.callalio.common.bean.RetrofitBaseBean

/**
 * Sends a call and posts its outcome into a live data: a success bean holding the reply, or a
 * failed bean with the error code and message. The other names are the same request as the
 * screens call it.
 */
object RequestHelper {
    @JvmStatic
    fun <T> request(liveData: MutableLiveData<RetrofitBaseBean<T>>, call: ApiCall<T>) =
        call.enqueue(LiveDataResultCallback(liveData))

    /** The same request in the form the photo zujuan camera calls it; failures always reach the live data. */
    @JvmStatic
    fun <T> request(liveData: MutableLiveData<RetrofitBaseBean<T>>, showError: Boolean, call: ApiCall<T>) =
        request(liveData, call)

    @JvmStatic
    fun <T> observe(liveData: MutableLiveData<RetrofitBaseBean<T>>, call: ApiCall<T>) = request(liveData, call)

    @JvmStatic
    fun <T> enqueue(liveData: MutableLiveData<RetrofitBaseBean<T>>, call: ApiCall<T>) = request(liveData, call)

    @JvmStatic
    fun <T> launch(liveData: MutableLiveData<RetrofitBaseBean<T>>, call: ApiCall<T>) = request(liveData, call)

    @JvmStatic
    fun <T> execute(liveData: MutableLiveData<RetrofitBaseBean<T>>, call: ApiCall<T>) = request(liveData, call)

    @JvmStatic
    fun <T> subscribe(liveData: MutableLiveData<RetrofitBaseBean<T>>, call: ApiCall<T>) = request(liveData, call)
}

package network

import androidx.lifecycle.MutableLiveData
import app.auth.interceptor.LiveDataResultCallback
import com.callalio.common.bean.RetrofitBaseBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toast.ToastUtil2

/**
 * Sends a call and posts its outcome into a live data: a success bean holding the reply, or a
 * failed bean with the error code and message. The other names are the same request as the
 * screens call it.
 */
object RequestHelper {
    @JvmStatic
    fun <T> request(liveData: MutableLiveData<RetrofitBaseBean<T>>, call: ApiCall<T>) =
        call.enqueue(LiveDataResultCallback(liveData))

    /** The same request, whose refusal (or failure) the user also reads as a toast of its message when showError. */
    @JvmStatic
    fun <T> request(liveData: MutableLiveData<RetrofitBaseBean<T>>, showError: Boolean, call: ApiCall<T>) {
        val result = LiveDataResultCallback(liveData)
        if (!showError) return call.enqueue(result)
        call.enqueue(object : Callback<Any?> {
            override fun onResponse(c: Call<Any?>, response: Response<Any?>) = shown(liveData) { result.onResponse(c, response) }
            override fun onFailure(c: Call<Any?>, t: Throwable) = shown(liveData) { result.onFailure(c, t) }
        })
    }

    /** Runs the callback; a failure it posts is shown. */
    private fun <T> shown(liveData: MutableLiveData<RetrofitBaseBean<T>>, post: () -> Unit) {
        val before = liveData.value
        post()
        liveData.value?.takeIf { it !== before && !it.isSuccess }?.msg?.let { ToastUtil2.show(it) }
    }

    /** A reply typed as its live data, bound as LiveDataBinder binds it (the difficulty and count page's save). */
    @JvmStatic
    @JvmName("requestBean")
    fun <T> request(liveData: MutableLiveData<RetrofitBaseBean<T>>, call: ApiCall<RetrofitBaseBean<T>>) =
        app.callback.LiveDataBinder.request(liveData, call)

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

package callback

import com.callalio.common.bean.RetrofitBaseBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * A reply of the app's server (code "0") goes to onSuccess, marked successful; any other code, an
 * HTTP error or a failed call to onError with its message.
 */
interface ApiCallback<T> : Callback<T> {
    fun onSuccess(result: T)

    fun onError(message: String?)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (body is RetrofitBaseBean<*> && body.code == "0") {
            body.isSuccess = true
            onSuccess(body)
        } else {
            onError((body as? RetrofitBaseBean<*>)?.msg ?: response.message())
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) = onError(if (t is IOException) "网络异常，请重试" else t.message)
}

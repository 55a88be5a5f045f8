package network

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor

/**
 * The call every API interface returns. It runs once, like the Retrofit call it wraps; the callback
 * may take any supertype of the reply (the app's callbacks take Any) and runs on the client's
 * callback executor (the main thread).
 */
class ApiCall<T>(private val call: Call<T>, private val executor: Executor? = null) {

    @Suppress("UNCHECKED_CAST")
    fun enqueue(callback: Callback<in T>) {
        val target = callback as Callback<T>
        if (executor == null) return call.enqueue(target)
        call.enqueue(object : Callback<T> {
            override fun onResponse(c: Call<T>, response: Response<T>) = executor.execute { target.onResponse(c, response) }
            override fun onFailure(c: Call<T>, t: Throwable) = executor.execute { target.onFailure(c, t) }
        })
    }

    fun subscribe(callback: Callback<in T>) = enqueue(callback)

    /** enqueue, under the name the member page's requests use. */
    fun observeCall(callback: Callback<in T>) = enqueue(callback)

    fun execute(): Response<T> = call.execute()

    fun cancel() = call.cancel()

    /** Lets Retrofit return ApiCall<T> from interface methods. */
    class Factory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != ApiCall::class.java) return null
            val type = getParameterUpperBound(0, returnType as ParameterizedType)
            val executor = retrofit.callbackExecutor()
            return object : CallAdapter<Any?, ApiCall<Any?>> {
                override fun responseType(): Type = type
                override fun adapt(call: Call<Any?>): ApiCall<Any?> = ApiCall(call, executor)
            }
        }
    }
}

package network

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The call every API interface returns. It runs once, like the Retrofit call it wraps; the callback
 * may take any supertype of the reply (the app's callbacks take Any).
 */
class ApiCall<T>(private val call: Call<T>) {

    @Suppress("UNCHECKED_CAST")
    fun enqueue(callback: Callback<in T>) = call.enqueue(callback as Callback<T>)

    fun subscribe(callback: Callback<in T>) = enqueue(callback)

    fun execute(): Response<T> = call.execute()

    fun cancel() = call.cancel()

    /** Lets Retrofit return ApiCall<T> from interface methods. */
    class Factory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != ApiCall::class.java) return null
            val type = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<Any?, ApiCall<Any?>> {
                override fun responseType(): Type = type
                override fun adapt(call: Call<Any?>): ApiCall<Any?> = ApiCall(call)
            }
        }
    }
}

package api

import android.os.Handler
import android.os.Looper
import app.converter.GsonTypeAdapterFactory
import com.google.gson.Gson
import net.zalrorix.NoOpCookieJar
import net.zalrorix.SystemDnsResolver
import network.ApiCall
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The app's Retrofit client. The base URL is the system property api.base.url when set, else the
 * default below; the client is rebuilt when that setting changes. Callbacks run on the main thread.
 * Replies are read by the app's GsonTypeAdapterFactory; request bodies are written by Retrofit's Gson
 * converter, which the app's factory leaves to it.
 */
object ApiClient {
    private const val BASE_URL = "https://api.example/"

    @JvmField
    val instance: ApiClient = this

    private var retrofit: Retrofit? = null

    @JvmStatic
    fun getInstance(): ApiClient = this

    fun <T> create(service: Class<T>): T = retrofit().create(service)

    fun <T> getService(service: Class<T>): T = create(service)

    fun <T> createService(service: Class<T>): T = create(service)

    @Synchronized
    private fun retrofit(): Retrofit {
        val baseUrl = System.getProperty("api.base.url") ?: BASE_URL
        retrofit?.let { if (it.baseUrl().toString() == baseUrl) return it }
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor.INSTANCE)
            .cookieJar(NoOpCookieJar())
            .dns(SystemDnsResolver())
            .hostnameVerifier(ApiHostnameVerifier.INSTANCE)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonTypeAdapterFactory(Gson()))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ApiCall.Factory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .also { retrofit = it }
    }
}

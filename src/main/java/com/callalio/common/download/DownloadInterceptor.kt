package com.callalio.common.download

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class DownloadInterceptor(private val listener: DownloadProgressListener) : Interceptor {
    // Wraps the response body so that read progress is reported to the listener
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request goes on unchanged. Only the response body is replaced, with one that reports
        // to the listener.
        val originalResponse = chain.proceed(chain.request())
        return originalResponse.newBuilder()
            .body(DownloadResponseBody(originalResponse.body, listener))
            .build()
    }
}

package com.callalio.common.download

import o0OOoo0.o00_2
import o0OOoo0.oOO00O_2
import java.io.IOException

class DownloadInterceptor(private val listener: DownloadProgressListener) : o00_2 {
    // Wraps the response body so that read progress is reported to the listener
    @Throws(IOException::class)
    override fun intercept(chain: o00_2.OooO00o_2): oOO00O_2 {
        // The request goes on unchanged. Only the response body is replaced, with one that reports
        // to the listener.
        val originalResponse = chain.OooO00o(chain.request())
        val responseBuilder = oOO00O_2.OooO00o_2(originalResponse)
        responseBuilder.OooO0oO = DownloadResponseBody(originalResponse.OooOOo0, listener)
        return responseBuilder.OooO00o()
    }
}

/*
 * OkHttp interceptor that passes the request on unchanged and swaps the response body for a
 * DownloadResponseBody, so each read of the body reports progress to the given listener.
 */
package com.callalio.common.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class DownloadInterceptor implements Interceptor {

    private final DownloadProgressListener listener;

    public DownloadInterceptor(DownloadProgressListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // Status, headers and the rest of the response are kept; only the body is wrapped.
        Response newResponse = originalResponse.newBuilder()
                .body(new DownloadResponseBody(originalResponse.body(), listener))
                .build();

        return newResponse;
    }
}

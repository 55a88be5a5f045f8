/*
 * Adds fixed client headers to each outgoing OkHttp request before passing it down the chain: JSON
 * as the accepted type, the app's version name, the device manufacturer, model and Android
 * release, and the auth token read from preferences. The request is first rebuilt with its own
 * method, body, scheme and host, and the headers are added to that copy.
 */
package api;

import android.os.Build;

import com.callalio.common.base.BaseApplication;

import java.io.IOException;

import app.util8.PrefsHelper;
import app.util8.AppVersionHelper;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Rebuild the request URL from its scheme and host.
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        // Scheme and host are set back to their current values, so the port, path and query carry
        // over unchanged.
        urlBuilder.scheme(request.url().scheme());
        urlBuilder.host(request.url().host());
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.method(request.method(), request.body());
        requestBuilder.url(urlBuilder.build());
        Request rebuiltRequest = requestBuilder.build();
        Request.Builder headerBuilder = rebuiltRequest.newBuilder();
        String appVersion = AppVersionHelper.getVersionName(BaseApplication.Companion.getInstance());
        String authToken = PrefsHelper.getString("AUTH_TOKEN");
        headerBuilder.addHeader("Accept", "application/json");
        headerBuilder.addHeader("zjapp-version", appVersion);
        headerBuilder.addHeader("zjapp-device-brand", Build.MANUFACTURER);
        headerBuilder.addHeader("zjapp-system-model", Build.MODEL);
        headerBuilder.addHeader("zjapp-system-version", Build.VERSION.RELEASE);
        // addHeader appends rather than replaces, so a header the request already carries under
        // one of these names is sent with both values.
        headerBuilder.addHeader("authToken", authToken);
        return chain.proceed(headerBuilder.build());
    }
}

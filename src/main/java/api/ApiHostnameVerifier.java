package api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class ApiHostnameVerifier implements HostnameVerifier {
    /**
     * One shared stateless instance. The platform default is fetched on each call, so a later
     * change to it still applies.
     */
    public static final ApiHostnameVerifier INSTANCE = new ApiHostnameVerifier();

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String str, SSLSession sSLSession) {
        // Checks the host name against the certificate with the platform's verifier.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
    }
}

/*
 * Prepares a POST HttpURLConnection for a URL string, with ten-second connect and read timeouts
 * and a retry count of two.
 */
package app.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpRequest {
    /**
     * Stays null when parsing the URL, opening the connection or setting the method throws
     * IOException.
     */
    public HttpURLConnection httpUrlConnection = null;
    public int retryCount;

    public HttpRequest(String string) {
        try {
            URL url = new URL(string);
            this.httpUrlConnection = (HttpURLConnection) url.openConnection();
            this.httpUrlConnection.setConnectTimeout(10000);
            this.httpUrlConnection.setReadTimeout(10000);
            this.retryCount = 2;
            //设置通过Post方式提交数据
            this.httpUrlConnection.setRequestMethod("POST");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

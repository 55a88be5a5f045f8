/*
 * Implements Connection on top of java.net.URLConnection and supplies a factory that builds it
 * with optional timeouts. The constructor opens the connection object but does not connect.
 * Request properties and the HEAD method must be set before execute or a response read connects
 * it. HTTP-only calls check for HttpURLConnection and fall back to false or 0 otherwise.
 */
package app.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import app.network.factory.ConnectionFactory;

public class HttpConnection implements Connection {

    public URLConnection con;

    public HttpConnection(String link, Timeouts options) throws IOException {
        URL url = new URL(link);
        // openConnection only builds the connection object; no network traffic happens until
        // connect or a read.
        con = url.openConnection();
        if (options != null) {
            // Each timeout is applied only when set, in milliseconds; null leaves the
            // URLConnection default.
            if (options.readTimeout != null) {
                con.setReadTimeout(options.readTimeout);
            }
            if (options.connectTimeout != null) {
                con.setConnectTimeout(options.connectTimeout);
            }
        }
    }

    @Override
    public final boolean setHeadMethod() throws ProtocolException {
        // For a non-HTTP URL the method is left as it is and false is returned.
        if (con instanceof HttpURLConnection) {
            HttpURLConnection hCon = (HttpURLConnection) con;
            // This must come before execute, since the request method cannot be changed once
            // connected.
            hCon.setRequestMethod("HEAD");
            return true;
        }
        return false;
    }

    @Override
    public final int getResponseCode2() throws IOException {
        if (con instanceof HttpURLConnection) {
            HttpURLConnection hCon = (HttpURLConnection) con;
            // getResponseCode connects first if execute has not been called yet.
            return hCon.getResponseCode();
        }
        // 0 is returned for a non-HTTP connection, where there is no response code.
        return 0;
    }

    @Override
    public final InputStream getInputStream() throws IOException {
        return con.getInputStream();
    }

    @Override
    public final Map<String, List<String>> getRequestProperties() {
        return con.getRequestProperties();
    }

    @Override
    public final Map<String, List<String>> getHeaderFields() {
        return con.getHeaderFields();
    }

    @Override
    public final String getHeaderField(String name) {
        return con.getHeaderField(name);
    }

    @Override
    public void addRequestProperty(String field, String newValue) {
        // Like getRequestProperties, this works only before the connection is made.
        con.addRequestProperty(field, newValue);
    }

    @Override
    public final void closeStream() {
        try {
            // This gets the input stream only to close it, and any IOException, including one
            // raised by getInputStream, is ignored.
            con.getInputStream().close();
        } catch (IOException e) {
        }
    }

    @Override
    public final void disconnect() {
    }

    @Override
    public final void execute() throws IOException {
        con.connect();
    }

    /**
     * Both fields are nullable, so a caller can set one timeout and leave the other at its
     * default.
     */
    public static final class Timeouts {
        public Integer readTimeout;
        public Integer connectTimeout;
    }

    public static class HttpConnectionFactory implements ConnectionFactory.Factory {
        public final Timeouts options;

        public HttpConnectionFactory() {
            // With no options, connections keep URLConnection's default timeouts.
            options = null;
        }

        public HttpConnectionFactory(Timeouts options) {
            this.options = options;
        }
        @Override
        public Connection create(String url) throws IOException {
            return new HttpConnection(url, options);
        }
    }
}

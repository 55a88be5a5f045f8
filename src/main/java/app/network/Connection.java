/*
 * Abstracts one URL request so callers can set headers, pick HEAD, connect and read the response
 * without depending on the URLConnection type.
 */
package app.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface Connection {

    Map<String, List<String>> getRequestProperties();
    /**
     * Returns whether the HEAD method was applied, since some connections have no request method.
     */
    boolean setHeadMethod() throws ProtocolException;
    InputStream getInputStream() throws IOException;
    Map<String, List<String>> getHeaderFields();
    int getResponseCode2() throws IOException;
    String getHeaderField(String name);
    void addRequestProperty(String field, String newValue);
    void closeStream();
    void disconnect();
    void execute() throws IOException;
}

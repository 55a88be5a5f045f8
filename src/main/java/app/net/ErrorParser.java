/*
 * Builds an ApiException from a JSON error body that must hold an integer code and a string
 * message, and reports any exception by wrapping it in WrappedException and printing its stack
 * trace.
 */
package app.net;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorParser {

    public static ApiException parseError(String body) throws JSONException {
        JSONObject object = new JSONObject(body);
        // 缺少 code 字段时抛出 JSONException
        object.getInt("code");
        // getString throws JSONException when message is absent, so both fields are required.
        String message = object.getString("message");
        return new ApiException(message);
    }

    public static void handleError(Exception exception){
        Throwable throwable;
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            throwable = new WrappedException(apiException);
        } else if (exception instanceof SocketTimeoutException) {
            throwable = new WrappedException(exception);
        } else {
            throwable =new WrappedException(exception);
        }
        throwable.printStackTrace();
    }
}

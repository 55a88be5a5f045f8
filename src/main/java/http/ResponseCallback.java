package http;

/** callback.ResponseCallback under the name the download settings import it by. */
public abstract class ResponseCallback extends callback.ResponseCallback {
}

package listeners;

/** A callback handed the error of a failed call (app.callback.SrgbDecoder prints it). */
public interface ErrorCallback {
    void onResult(Object p);
}

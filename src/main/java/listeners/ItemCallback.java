package listeners;

/** A callback handed one result (app.callback.SrgbEncoder's download-info and error kinds). */
public interface ItemCallback {
    void onResult(Object p);
}

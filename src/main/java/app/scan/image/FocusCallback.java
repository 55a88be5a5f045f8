package app.scan.image;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Tells the handler that CameraManager.requestAutoFocus set when a focus ends (the success flag as the message's
 * object), a moment later so that focusing runs in a loop; the handler is then cleared.
 */
public final class FocusCallback implements Camera.AutoFocusCallback {
    public static final long FOCUS_INTERVAL_MS = 1500L;
    public Handler handler;
    public int message;

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(message, success), FOCUS_INTERVAL_MS);
            handler = null;
        }
    }
}

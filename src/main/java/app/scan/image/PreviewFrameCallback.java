package app.scan.image;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands a preview frame to the decoding handler that CameraManager.requestPreviewFrame set: the message carries the
 * camera resolution as arg1/arg2 and the frame's bytes; the handler is then cleared, so each request gets one frame.
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public final CameraConfig configManager;
    public final boolean oneShot;
    public Handler handler;
    public int message;

    public PreviewFrameCallback(CameraConfig configManager, boolean oneShot) {
        this.configManager = configManager;
        this.oneShot = oneShot;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = configManager.cameraResolution;
        if (!oneShot) {
            camera.setPreviewCallback(null);
        }
        if (handler != null) {
            handler.obtainMessage(message, resolution.x, resolution.y, data).sendToTarget();
            handler = null;
        }
    }
}

package app.paper.callback;

import android.hardware.Camera;

import com.callalio.paper.activity.CameraZujuanActivity;

/**
 * The photo zujuan camera's focus (kind 0): once a one-shot focus succeeds, it is cancelled and
 * the camera goes on focusing continuously.
 */
public final class CameraFocusCallback implements Camera.AutoFocusCallback {
    private final CameraZujuanActivity activity;
    private final int kind;

    public CameraFocusCallback(CameraZujuanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (kind == 0 && success) {
            camera.cancelAutoFocus();
            activity.cameraParameters = camera.getParameters();
            activity.cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(activity.cameraParameters);
        }
    }
}

package app.scan.observer;

import android.hardware.Camera;

import com.callalio.common.camera.CameraToolActivity;

/** The sheet camera's one-shot focus: once it succeeds it is cancelled, and continuous focus goes on. */
public final class ProgressObserver implements Camera.AutoFocusCallback {
    public final CameraToolActivity activity;

    public ProgressObserver(CameraToolActivity cameraToolActivity) {
        this.activity = cameraToolActivity;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            camera.cancelAutoFocus();
        }
    }
}

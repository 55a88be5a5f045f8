package app.scan.observer;

import com.callalio.common.camera.CameraToolActivity;

/** Another upload slot's result on the camera screen, handled as ResultObserver does. */
public final class StatusObserver extends ResultObserver {
    public StatusObserver(CameraToolActivity cameraToolActivity, int i) {
        super(cameraToolActivity, i);
    }
}

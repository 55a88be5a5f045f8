package app.paper.callback;

import com.callalio.paper.activity.CameraZujuanActivity;

import app.paper.ui.CameraCaptureCallback;

/**
 * The photo composition camera's save helper, under the name CameraZujuanActivity creates it by:
 * CameraCaptureCallback.
 */
public final class PictureSaveCallback extends CameraCaptureCallback {
    public PictureSaveCallback(CameraZujuanActivity activity) {
        super(activity);
    }
}

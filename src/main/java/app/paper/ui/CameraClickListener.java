/*
 * Click handler for the camera screen whose kind chooses the action: kind 0 toggles the
 * flashlight, and any other kind asks the activity to capture. The flash-on path records flashOn
 * before touching the camera. It then sets torch mode through Camera.Parameters only when a camera
 * is open and the device reports a flash.
 */
package app.paper.ui;

import android.hardware.Camera;
import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.activity.CameraZujuanActivity;

import runtime.NullChecks;

public final class CameraClickListener implements View.OnClickListener {
    /**
     * 0 means flash toggle; every other value means capture.
     */
    public final int kind;
    public final CameraZujuanActivity activity;

    public CameraClickListener(CameraZujuanActivity cameraZujuanActivity, int i) {
        this.kind = i;
        this.activity = cameraZujuanActivity;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                CameraZujuanActivity activity = this.activity;
                CameraZujuanActivity.Companion companion = CameraZujuanActivity.Companion;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                if (activity.flashOn) {
                    activity.turnOffFlash();
                } else {
                    // Set before the camera call, so the flag reads on even with no camera, no
                    // flash or a thrown exception, and the next click goes to turnOffFlash.
                    activity.flashOn = true;
                    try {
                        if (activity.camera != null
                                && activity.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                            Camera.Parameters parameters = activity.camera.getParameters();
                            parameters.setFlashMode("torch");
                            activity.camera.setParameters(parameters);
                        }
                    } catch (Exception e) {
                        // Failures from getParameters or setParameters are only printed; the click
                        // still returns normally.
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                CameraZujuanActivity activity = this.activity;
                CameraZujuanActivity.Companion companion = CameraZujuanActivity.Companion;
                DataAutoTrackHelper.trackViewOnClick(it);
                NullChecks.checkParameter(activity, "this$0");
                activity.capture();
                return;
            }
        }
    }
}

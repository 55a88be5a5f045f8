package com.callalio.common.camera;

import java.util.TimerTask;

/**
 * Timer tick of the scan screen: asks its handler (message 1) to poll the pending recognition ids.
 */
public final class StatusPollTask extends TimerTask {
    public final CameraToolActivity activity;

    public StatusPollTask(CameraToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHandler.sendEmptyMessage(1);
    }
}

package com.callalio.common.camera;

/**
 * The scan screen's poll tick under the name its thumbnail adapter schedules it by: PollTask.
 */
public final class StatusPollTask extends PollTask {
    public StatusPollTask(CameraToolActivity.ProgressAdapter adapter) {
        super(adapter);
    }
}

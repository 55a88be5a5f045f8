/*
 * Timer task that, each time it fires, posts a message with what set to 1 to the adapter's
 * activity refresh handler.
 */
package com.callalio.common.camera;

import android.os.Message;

import java.util.TimerTask;

public class PollTask extends TimerTask {
    public final CameraToolActivity.ProgressAdapter adapter;

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        // Runs on the timer thread, so work is handed to the handler rather than done here.
        adapter.activity.refreshHandler.sendMessage(msg);
    }

    public PollTask(CameraToolActivity.ProgressAdapter adapter) {
        this.adapter = adapter;
    }
}

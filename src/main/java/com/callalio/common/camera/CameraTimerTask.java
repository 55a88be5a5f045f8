/*
 * Timer task that, each time it runs on the Timer's thread, sends a Message with what set to 1 to
 * the submitHandler reached through the adapter's this$0 field, so that Handler handles it on its
 * own thread.
 */
package com.callalio.common.camera;

import android.os.Message;

import java.util.TimerTask;

/**
 * 定时向界面 Handler 发送消息
 **/
public final class CameraTimerTask extends TimerTask {

    public final CameraToolActivity.ThumbnailAdapter sThumbnailAdapter;

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 1;
        this.sThumbnailAdapter.this$0.submitHandler.sendMessage(message);
    }

    public CameraTimerTask(CameraToolActivity.ThumbnailAdapter thumbnailAdapter) {
        this.sThumbnailAdapter = thumbnailAdapter;
    }
}

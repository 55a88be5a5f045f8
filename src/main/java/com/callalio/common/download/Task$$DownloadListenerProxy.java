/*
 * Forwards the complete, fail and running events of a DownloadTask from the Aria scheduler to a
 * Task. setListener must be called before any event arrives, since obj starts out null.
 */
package com.callalio.common.download;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class Task$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

    private Task obj;

    @Override
    public void setListener(Object listener) {
        // The cast throws ClassCastException for any listener that is not a Task.
        obj = (Task) listener;
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        obj.onTaskComplete(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        obj.onTaskFail(task, e);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        obj.onTaskRunning(task);
    }
}

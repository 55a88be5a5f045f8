package com.callalio.common.download;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 用于管理单个任务的广播
 **/
public final class Task implements DownloadTaskListener {

    private long taskId;
    private String url;
    private String path;
    private DownloadUtils.TaskListener progressListener;

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {

    }

    public final long getTaskId() {
        return taskId;
    }

    public final String getPath() {
        return path;
    }

    public final DownloadUtils.TaskListener getProgressListener() {
        return progressListener;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Uses the taskId argument, not the field, unlike stop.
     */
    public final void resume(long taskId) {
        Aria.download(this).load(taskId).resume();

    }

    public final void release() {
        Aria.download(this).unRegister();
    }

    public final void setPath(String path) {
        this.path = path;
    }


    public final void setProgressListener(DownloadUtils.TaskListener progressListener) {
        this.progressListener = progressListener;
    }

    public final void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void stop() {
        Aria.download(this).load(taskId).stop();
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        // Only events whose key equals url are forwarded. progressListener must be set by then.
        if (task.getKey().equals(url)) {
            progressListener.onProgress(task.getPercent());
        }


    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        // Unregisters only after its own download completes; another download's completion leaves
        // it registered.
        if (task.getKey().equals(url)) {
            progressListener.onCompleted();
            Aria.download(this).unRegister();
        }
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // task can be null here, so keys are compared null-safely. A null task matches only when
        // url is null. Only its own download's failure unregisters it.
        if (Objects.equals(task == null ? null : task.getKey(), url)) {
            progressListener.onFailed(e);
            Aria.download(this).unRegister();
        }
    }


    @Override
    public void onPre(DownloadTask task) {
    }

    @Override
    public void onTaskPre(DownloadTask task) {
    }

    @Override
    public void onTaskResume(DownloadTask task) {
    }

    @Override
    public void onTaskStart(DownloadTask task) {
    }

    @Override
    public void onTaskStop(DownloadTask task) {
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
    }

    @Override
    public void onWait(DownloadTask task) {
    }


    // Fills in defaults for the arguments flagged in mask.
    public Task(long taskId, String url, String path, DownloadUtils.TaskListener progressListener, int mask, DefaultConstructorMarker marker) {
        // Example: mask 3 resets taskId to 0 and url to empty but keeps path. progressListener is
        // never defaulted.
        this((mask & 1) != 0 ? 0L : taskId, (mask & 2) != 0 ? "" : url, (mask & 4) != 0 ? "" : path, progressListener);
    }

    /**
     * Registering here means each new Task gets Aria callbacks until its own download completes,
     * fails or release is called.
     */
    public Task(long taskId, String url, String path, DownloadUtils.TaskListener progressListener) {
        super();
        this.taskId = taskId;
        this.url = url;
        this.path = path;
        this.progressListener = progressListener;
        Aria.download(this).register();
    }
}

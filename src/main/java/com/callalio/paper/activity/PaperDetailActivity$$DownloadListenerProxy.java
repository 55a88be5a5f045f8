package com.callalio.paper.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Aria listener proxy of PaperDetailActivity. The activity does not register with Aria (the paper
 * download and its listener, PaperDetailFragment$$DownloadListenerProxy, belong to
 * PaperDetailFragment), so no task reaches this proxy; it only keeps the generated name resolvable.
 */
public final class PaperDetailActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private PaperDetailActivity obj;

    @Override
    public void onTaskComplete(DownloadTask downloadTask) {
    }

    @Override
    public void onTaskFail(DownloadTask downloadTask, Exception exc) {
    }

    @Override
    public void onTaskRunning(DownloadTask downloadTask) {
    }

    @Override
    public void setListener(Object listener) {
        this.obj = (PaperDetailActivity) listener;
    }
}

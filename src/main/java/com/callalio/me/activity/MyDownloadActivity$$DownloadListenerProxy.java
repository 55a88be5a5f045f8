/*
 * Relays Aria download task events to the MyDownloadActivity passed to setListener. Every callback
 * acts only when the task key equals the encoded form of the activity's current url, so events
 * from other tasks are ignored. A failure either re-requests the download path for recordId or
 * restarts the transfer through DownloadManager into filePath. Completion dismisses the loading
 * dialog and opens that file.
 */
package com.callalio.me.activity;

import api.DownloadRecordRequest;

import app.classroom.DownloadPathCallback;
import app.classroom.DownloadProgressListener;

import api.ApiClient;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.callalio.common.download.DownloadManager;

import app.common.FileOpener;

import format.DurationFormatter;

import java.util.Objects;

import app.text.m_2;

import widget.LoadingDialog;

public final class MyDownloadActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private MyDownloadActivity my;

    @Override
    public void setListener(Object obj) {
        // Must be called before any task callback, since each one dereferences my without a null
        // check.
        this.my = (MyDownloadActivity) obj;
    }

    @Override
    public void onTaskRunning(DownloadTask downloadTask) {
        MyDownloadActivity my = this.my;
        downloadTask.getKey().equals(DurationFormatter.encodeUrl(my.url));
    }

    @Override
    public void onTaskFail(DownloadTask downloadTask, Exception exc) {
        MyDownloadActivity my = this.my;
        // A null task gives a null key, which Objects.equals compares without throwing.
        if (Objects.equals(downloadTask == null ? null : downloadTask.getKey(), DurationFormatter.encodeUrl(my.url))) {
            // On a 404 the download path is requested again, otherwise DownloadManager takes over
            if (!(exc == null || exc.getMessage() == null || !m_2.O(exc.getMessage(), "404", false, 2))) {
                ApiClient.INSTANCE.createService(DownloadRecordRequest.class).getDownloadPath(my.recordId).b(new DownloadPathCallback(my));
                return;
            }

            // The progress listener is installed before start, so the restarted transfer reports
            // to the activity.
            DownloadManager.Companion.getInstance().setProgressListener(new DownloadProgressListener(my));

            DownloadManager instance = DownloadManager.Companion.getInstance();
            String encodeUrl = DurationFormatter.encodeUrl(my.url);
            instance.start(encodeUrl, my.filePath);
        }
    }

    @Override
    public void onTaskComplete(DownloadTask downloadTask) {
        MyDownloadActivity my = this.my;
        if (downloadTask.getKey().equals(DurationFormatter.encodeUrl(my.url))) {
            LoadingDialog.dismiss();
            FileOpener.instance.openFile(my, my.filePath);
        }
    }
}

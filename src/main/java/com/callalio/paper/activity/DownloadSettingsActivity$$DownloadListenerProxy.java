/*
 * Forwards Aria's task events to one DownloadSettingsActivity, which setListener binds. Each
 * handler acts only on a task whose key equals the activity's encodedUrl, which startDownload sets
 * before it loads that address. A completed task closes both loading dialogs and opens localPath.
 * A failed task is started again through DownloadManager, with the same address and path and a
 * progress listener that carries the activity and the error.
 */
package com.callalio.paper.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import com.callalio.common.download.DownloadManager;

import app.paper.ui.DownloadSettingsProgressListener;
import app.common.FileOpener;
import kotlin.jvm.internal.Intrinsics;
import loading.LoadingDialog;

/** Aria's listener of DownloadSettingsActivity: the finished file opens; a failed download is tried again by DownloadManager. */
public final class DownloadSettingsActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private DownloadSettingsActivity obj;

    @Override
    public void onTaskComplete(DownloadTask downloadTask) {
        DownloadSettingsActivity obj = this.obj;
        if (downloadTask.getKey().equals(obj.encodedUrl)) {
            LoadingDialog.dismiss();
            obj.dismissLoadingDialog();
            FileOpener.INSTANCE.openFile(obj, obj.localPath);
        }
    }

    @Override
    public void onTaskFail(DownloadTask downloadTask, Exception ex) {
        DownloadSettingsActivity obj = this.obj;
        // Unlike completion, this handler accepts a null task: its key then counts as null, so it
        // never equals a non-null encodedUrl.
        if (Intrinsics.areEqual(downloadTask == null ? null : downloadTask.getKey(), obj.encodedUrl)) {
            DownloadManager.Companion companion = DownloadManager.Companion;
            companion.getInstance().setProgressListener(new DownloadSettingsProgressListener(obj, ex));
            companion.getInstance().start(obj.encodedUrl, obj.localPath);
        }
    }

    @Override
    public void onTaskRunning(DownloadTask downloadTask) {
        DownloadSettingsActivity obj = this.obj;
        downloadTask.getKey().equals(obj.encodedUrl);
    }

    @Override
    public void setListener(Object o) {
        this.obj = (DownloadSettingsActivity) o;
    }
}

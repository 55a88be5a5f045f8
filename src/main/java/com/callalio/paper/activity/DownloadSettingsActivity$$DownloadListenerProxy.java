package com.callalio.paper.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import app.common.FileOpener;
import app.loading.LoadingDialogs;
import toast.ToastUtil2;

/** Aria's listener of DownloadSettingsActivity: the finished file opens; a failed one is reported. */
public final class DownloadSettingsActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private DownloadSettingsActivity obj;

    @Override
    public void onTaskComplete(DownloadTask downloadTask) {
        DownloadSettingsActivity obj = this.obj;
        if (downloadTask.getKey().equals(obj.encodedUrl)) {
            LoadingDialogs.dismiss();
            obj.dismissLoadingDialog();
            FileOpener.INSTANCE.openFile(obj, obj.localPath);
        }
    }

    @Override
    public void onTaskFail(DownloadTask downloadTask, Exception ex) {
        DownloadSettingsActivity obj = this.obj;
        if (downloadTask != null && obj.encodedUrl.equals(downloadTask.getKey())) {
            LoadingDialogs.dismiss();
            obj.dismissLoadingDialog();
            ToastUtil2.show("\u4e0b\u8f7d\u5931\u8d25");
        }
    }

    @Override
    public void onTaskRunning(DownloadTask downloadTask) {
    }

    @Override
    public void setListener(Object o) {
        this.obj = (DownloadSettingsActivity) o;
    }
}

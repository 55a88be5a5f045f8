package com.callalio.paper.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.callalio.common.download.DownloadManager;

import app.common.FileOpener;
import app.paper.callback.PaperDetailContentCallback;
import app.paper.callback.PaperDetailDownloadListener;
import app.loading.LoadingDialog;
import net.garrobex.ApiClient;
import web.UrlAssembler;
import app.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import wc.PaperApi;

/**
 * Aria listener proxy of PaperDetailActivity. The built activity does not register with Aria (the paper
 * download and its listener, PaperDetailFragment$$DownloadListenerProxy, belong to PaperDetailFragment),
 * so no task reaches this proxy.
 */
public final class PaperDetailActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private PaperDetailActivity obj;

    @Override
    public void onTaskComplete(DownloadTask downloadTask) {
        PaperDetailActivity paperDetailActivity = this.obj;
        if (downloadTask.getKey().equals(UrlAssembler.toDownloadUrl(paperDetailActivity.downloadUrl))) {
            LoadingDialog.dismiss();
            FileOpener.INSTANCE.openFile(paperDetailActivity, paperDetailActivity.downloadFilePath);
        }
    }

    @Override
    public void onTaskFail(DownloadTask downloadTask, Exception exc) {
        PaperDetailActivity paperDetailActivity = this.obj;
        if (Intrinsics.areEqual(downloadTask == null ? null : downloadTask.getKey(), UrlAssembler.toDownloadUrl(paperDetailActivity.downloadUrl))) {
            String message;
            boolean notFound = exc != null && (message = exc.getMessage()) != null && StringsKt.contains$default(message, "404", false, 2, null);
            // A 404 asks the API for the paper again; any other failure retries with DownloadManager.
            if (notFound) {
                ApiClient.INSTANCE.createService(PaperApi.class).getPapers(paperDetailActivity.paperId).enqueue(new PaperDetailContentCallback(paperDetailActivity));
            } else {
                DownloadManager.Companion companion = DownloadManager.Companion;
                companion.getInstance().setProgressListener(new PaperDetailDownloadListener(paperDetailActivity));
                DownloadManager instance = companion.getInstance();
                String encodeUrl = UrlAssembler.toDownloadUrl(paperDetailActivity.downloadUrl);
                instance.start(encodeUrl, paperDetailActivity.downloadFilePath);
            }
        }
    }

    @Override
    public void onTaskRunning(DownloadTask downloadTask) {
        // Progress is not shown while the task runs.
    }

    @Override
    public void setListener(Object listener) {
        this.obj = (PaperDetailActivity) listener;
    }
}

/*
 * Relays download task callbacks to a StudentImportFragment. setListener stores the fragment, and
 * the completion and failure callbacks are passed straight to it. setListener has to run before
 * any task callback; otherwise the forwarding calls dereference a null fragment.
 */
package com.callalio.me.dialog;

import app.listener.StudentImportFragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UploadStuDialog$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private StudentImportFragment fragment;

    public void onTaskRunning(DownloadTask task) {
        StudentImportFragment fragment2 = this.fragment;
        // Throws NullPointerException if no fragment has been set yet.
        Objects.requireNonNull(fragment2);
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.getKey().equals("https://oss.example/template/import_students.xlsx")) {
        }
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        this.fragment.onTaskComplete(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception ex) {
        this.fragment.onTaskFail(task, ex);
    }

    /**
     * The cast throws ClassCastException for any listener that is not a StudentImportFragment.
     */
    @Override
    public void setListener(Object listener) {
        this.fragment = (StudentImportFragment) listener;
    }
}

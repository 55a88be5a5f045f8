/*
 * Adapter that relays three download-task events (complete, fail and running) to the
 * ApkInstallListener handed to setListener.
 */
package com.callalio.common.util;

import app.playback.ApkInstallListener;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class VersionUpdateHelper$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private ApkInstallListener obj;

  @Override
  public void setListener(Object obj) {
    // The cast throws ClassCastException for any other type, and setListener has to run before the
    // first event because each relay dereferences obj.
    this.obj = (ApkInstallListener) obj;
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

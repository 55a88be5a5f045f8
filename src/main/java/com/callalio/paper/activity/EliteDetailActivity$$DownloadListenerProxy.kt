/*
 * Forwards download task callbacks to an EliteDetailActivity, acting only on the task whose key
 * equals the activity's downloadKey. On completion it closes the loading dialog and opens the
 * file; on failure it restarts the same key and path through DownloadManager.
 */
package com.callalio.paper.activity

import app.paper.callback.EliteDetailDownloadListener
import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.callalio.common.download.DownloadManager
import app.common.FileOpener
import loading.LoadingDialog

class `EliteDetailActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: EliteDetailActivity
    override fun setListener(obj: Any?) {
        // setListener must run before any callback, because obj is lateinit.
        this.obj = obj as EliteDetailActivity
    }

    override fun onTaskRunning(task: DownloadTask) {
        if (task.key == obj.downloadKey) {
        }
    }

    override fun onTaskComplete(task: DownloadTask) {

        if (task.key == obj.downloadKey) {
            //下载 完成
            LoadingDialog.dismiss()
            FileOpener.instance.openFile(obj, obj.downloadPath)
        }
    }

    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        if (task?.key == obj.downloadKey) {
            // The listener is set before start so the retried download reports to the activity,
            // carrying the failure exception.
            DownloadManager.getInstance().setProgressListener(EliteDetailDownloadListener(obj, e))
            DownloadManager.getInstance().start(obj.downloadKey, obj.downloadPath)
        }
    }

}

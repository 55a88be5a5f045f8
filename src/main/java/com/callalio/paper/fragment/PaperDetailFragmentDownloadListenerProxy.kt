package com.callalio.paper.fragment

import app.common.FileOpener
import app.loading.LoadingDialogs
import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask
import api.ApiClient as RetrofitClient
import app.api.DownloadApi
import app.listeners.PaperDetailUrlCallback
import app.listeners.PaperDownloadProgressListener
import com.callalio.common.download.DownloadManager
import web.UrlAssembler

// Aria finds this proxy by the name "<listener class>$$DownloadListenerProxy"
class `PaperDetailFragment$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {

    /**
     * Runs on the fragment passed to setListener and only handles the task whose key is the
     * fragment's download address (PaperDetailFragment.downloadFile loads that key): the finished
     * file is opened.
     */
    override fun onTaskComplete(task: DownloadTask) {
        if (task.key == UrlAssembler.toDownloadUrl(obj.fileDownloadUrl)) {
            LoadingDialogs.dismiss()
            obj.context?.let { FileOpener.openFile(it, obj.file_path) }
        }
    }

    override fun onTaskFail(task: DownloadTask?, e: java.lang.Exception?) {
        // Failures of other tasks are ignored.
        if (task?.key == UrlAssembler.toDownloadUrl(obj.fileDownloadUrl))
            // On a 404 the address is requested again, any other failure falls back to DownloadManager
            if (e?.message?.contains("404") == true) RetrofitClient.create(DownloadApi::class.java).repairDownload(obj.paperId).subscribe(PaperDetailUrlCallback(obj)) else DownloadManager.instance.apply {
                setProgressListener(PaperDownloadProgressListener(obj))
                start(UrlAssembler.toDownloadUrl(obj.fileDownloadUrl), obj.localFilePath)
            }
    }

    override fun setListener(anyListener: Any?) {
        obj = anyListener as PaperDetailFragment
    }

    /**
     * Set by setListener; a callback before that throws UninitializedPropertyAccessException.
     */
    private lateinit var obj: PaperDetailFragment

    override fun onTaskRunning(task: DownloadTask) {
    }
}

package com.callalio.paper.fragment

import api.ApiClient
import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.callalio.common.download.DownloadManager
import encoding.encodeUrl
import app.playback.ImageSaver
import app.listeners.PaperDetailUrlCallback
import app.listeners.PaperDownloadProgressListener
import app.loading.LoadingDialogs
import service.DownloadApi

// Aria finds this proxy by the name "<listener class>$$DownloadListenerProxy"
class `PaperDetailFragment$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>(){

    /**
     * Runs on the fragment passed to setListener and only handles the task whose key equals the
     * encoded download URL. Opening the file is skipped if the fragment is detached.
     */
    override fun onTaskComplete(task: DownloadTask) = obj.run {
        if(task.key == encodeUrl(mDownloadUrl)) {
            LoadingDialogs.dismissLoading()
            ImageSaver.openFile(context ?: return@run, localFilePath)
        }
    }


    override fun onTaskFail(task: DownloadTask?, e: java.lang.Exception?) = obj.run {
        // Failures of other tasks are ignored.
        if(task?.key == encodeUrl(mDownloadUrl))
            // On a 404 the address is requested again, any other failure falls back to DownloadManager
            if(e?.message?.contains("404") == true) ApiClient.instance.create(DownloadApi::class.java).repairDownload(paperId).enqueue(PaperDetailUrlCallback(this)) else DownloadManager.instance.apply {
                // this@run is the fragment, not DownloadManager.
                setProgressListener(PaperDownloadProgressListener(this@run))
                start(encodeUrl(mDownloadUrl), localFilePath)
            }
    }

    override fun setListener(anyListener: Any?) { obj = anyListener as PaperDetailFragment}

    /**
     * Set by setListener; a callback before that throws UninitializedPropertyAccessException.
     */
    private lateinit var obj: PaperDetailFragment

    override fun onTaskRunning(task: DownloadTask) {
    }
}

/*
 * Relays Aria download events to MyDownloadActivity, and each callback acts only when the task key
 * equals the encoded form of the activity's current downloadUrl. A failure whose message contains
 * "404" sends a repair request for the record at selectedIndex, and MissingFileObserver handles
 * its response. Any other failure restarts the same URL through DownloadManager into
 * localFilePath. Completion dismisses the loading dialog and opens the file. setListener has to
 * run before any callback, because each callback dereferences obj with !!.
 */
package com.callalio.me.activity

import app.api.DownloadApi
import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.callalio.common.download.DownloadManager
import dialog.LoadingDialog
import downloadcallback.MissingFileObserver
import downloadcallback.ProgressCallback
import net.UrlUtils
import network.RetrofitClient
import utils.FileOpener

class `MyDownloadActivity$$DownloadListenerProxy` :
    AptNormalTaskListener<DownloadTask>() {
     private var obj: MyDownloadActivity? = null
    override fun onTaskRunning(task: DownloadTask) {

        if(task.getKey() == UrlUtils.encodeUrl(obj!!.downloadUrl)){

        }
    }

    override fun onTaskFail(
        task: DownloadTask?,
        e: java.lang.Exception?
    ) {
        if(task?.getKey() == UrlUtils.encodeUrl(obj!!.downloadUrl)){
            //404时走接口处理，其余情况改用DownloadManager下载
            if (e?.message?.contains("404") == true) {
                // The selected record's file is repaired and its new URL downloaded.
                RetrofitClient.create(DownloadApi::class.java)
                    .repairDownload(obj!!.records[obj!!.selectedIndex].id.toString())
                    .subscribe(
                        MissingFileObserver(obj!!))
            } else {
                // The progress listener is installed before start is called, so the restarted
                // download reports into the same activity from its first update.
                DownloadManager.instance
                    .setProgressListener(ProgressCallback(obj!!))
                DownloadManager.instance
                    .start(UrlUtils.encodeUrl(obj!!.downloadUrl), obj!!.localFilePath)
            }
        }
    }

    /**
     * The key check keeps completions of other Aria tasks from closing the dialog or opening this
     * activity's file.
     */
    override fun onTaskComplete(task: DownloadTask) {
        if(task.getKey() == UrlUtils.encodeUrl(obj!!.downloadUrl)) {
            LoadingDialog.dismiss()
            FileOpener.open(obj!!, obj!!.localFilePath)
        }
    }
    override fun setListener(listener: Any?) {
        // The cast is unchecked only for null; any listener that is not a MyDownloadActivity
        // throws ClassCastException here.
        obj = listener as MyDownloadActivity?
    }
}

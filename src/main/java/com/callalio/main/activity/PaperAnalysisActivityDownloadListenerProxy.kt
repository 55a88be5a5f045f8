/*
 * Receives Aria download callbacks for PaperAnalysisActivity and acts only on the task whose key
 * equals the encoded downloadUrl of the bound activity. setListener must bind the activity before
 * any callback arrives, because each callback dereferences obj with !!. On completion it closes
 * the loading dialog and opens the saved file. On failure it retries the same URL and local path
 * through DownloadManager.
 */
package com.callalio.main.activity

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.callalio.common.download.DownloadManager
import listener.DownloadProgressListener
import app.loading.LoadingDialogs
import app.playback.ImageSaver
import url.UrlUtils.encodeUrl

/**
 * Aria 按类名查找的下载监听代理
 */
class `PaperAnalysisActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {

    private var obj: PaperAnalysisActivity? = null

    /**
     * 下载完成
     */
    override fun onTaskComplete(task: DownloadTask) {
        val obj = this.obj!!
        if (task.key == encodeUrl(obj.downloadUrl)) {
            LoadingDialogs.dismiss()
            ImageSaver.openFile(obj, obj.localFilePath)
        }
    }

    /**
     * 下载文件失败，改用 DownloadManager 重新下载
     *
     * @param task 当前下载的任务
     * @param e 失败的异常信息
     */
    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        val obj = this.obj!!
        if (task?.key == encodeUrl(obj.downloadUrl)) {
            // The listener is set before start so that DownloadManager reports to the activity,
            // with the Aria exception passed along.
            DownloadManager.instance.progressListener = DownloadProgressListener(obj, e)
            DownloadManager.instance.start(encodeUrl(obj.downloadUrl), obj.localFilePath)
        }
    }

    /**
     * 进行下载任务正在执行，只有在这个方法的时候，才会有进度回调信号
     *
     * @param task 当前下载的任务
     */
    override fun onTaskRunning(task: DownloadTask) {
        val obj = this.obj!!
        if (task.key == encodeUrl(obj.downloadUrl)) {

        }
    }

    /**
     * 内部绑定被监听的对象
     *
     * @param obj 被监听的对象
     */
    override fun setListener(obj: Any?) {
        this.obj = obj as PaperAnalysisActivity?
    }
}

/*
 * Starts, resumes, stops and releases downloads through either the Aria library or the shared
 * DownloadManager, and reports percent progress, failure and completion to a TaskListener.
 */
package com.callalio.common.download

import com.arialyy.aria.core.Aria
import com.arialyy.aria.util.FileUtil

object DownloadUtils {

    fun download(url: String, path: String, progressListener: TaskListener, useManager: Boolean = false): Task {
        // On the manager path the task id stays 0; resume and stop go through Aria, using the id
        // that only the Aria path sets.
        val task = Task(0, url, path, progressListener)
        if (useManager) {
            // This replaces the shared manager's listener, so a later call with useManager sends
            // progress to its own TaskListener instead.
            DownloadManager.instance.setProgressListener(object : DownloadManager.ProgressListener {
                override fun onProgressChanged(readLength: Long, contentLength: Long, done: Boolean) {
                    // For example, 250 of 1000 bytes gives 25.0, which becomes 25. An unknown
                    // or zero contentLength reports no progress.
                    if (contentLength > 0) {
                        val progress = readLength * 100.0f / contentLength
                        progressListener.onProgress(progress.toInt())
                    }
                    // Completion is reported after the progress value from the same callback.
                    if (done) {
                        progressListener.onCompleted()
                    }
                }

                override fun onError(message: String?) {
                    progressListener.onFailed(Exception(message))
                }
            })
            DownloadManager.instance.start(url, path)
        } else {
            // Any file already at the path is deleted before Aria creates the task.
            FileUtil.deleteFile(path)
            val id = Aria.download(task)
                .load(url)
                .ignoreFilePathOccupy()
                .setFilePath(path)
                .resetState()
                .create()
            task.taskId = id
        }
        return task
    }

    fun resume(task: Task) {
        Aria.download(task)
            .load(task.taskId)
            .resume()
    }

    fun stop(task: Task) {
        Aria.download(task).load(task.taskId).stop()
    }

    fun release(task: Task) {
        Aria.download(task).unRegister()
    }

    interface TaskListener {
        fun onProgress(progress: Int)

        fun onFailed(e: Exception)

        fun onCompleted()
    }
}

package com.callalio.paper.activity

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/** Aria's listener proxy of EliteDetailActivity: hands each task event to the activity's @Download methods. */
class `EliteDetailActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: EliteDetailActivity
    override fun setListener(obj: Any?) {
        this.obj = obj as EliteDetailActivity
    }

    override fun onTaskRunning(task: DownloadTask) {
        obj.taskRunning(task)
    }

    override fun onTaskComplete(task: DownloadTask) {
        obj.taskComplete(task)
    }

    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        obj.taskFail(task, e)
    }
}

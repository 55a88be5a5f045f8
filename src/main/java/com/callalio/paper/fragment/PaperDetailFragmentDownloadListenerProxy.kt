package com.callalio.paper.fragment

import app.common.FileOpener
import app.loading.LoadingDialogs
import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask
import toast.ToastUtil2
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

    /** A failed download of the paper closes the wait dialog and says so; other tasks are ignored. */
    override fun onTaskFail(task: DownloadTask?, e: java.lang.Exception?) {
        if (task?.key == UrlAssembler.toDownloadUrl(obj.fileDownloadUrl)) {
            LoadingDialogs.dismiss()
            ToastUtil2.show("\u4e0b\u8f7d\u5931\u8d25")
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

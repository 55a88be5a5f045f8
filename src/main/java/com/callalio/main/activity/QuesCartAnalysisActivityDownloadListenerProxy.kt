package com.callalio.main.activity

import app.common.FileOpener
import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.callalio.common.download.DownloadManager
import app.loading.LoadingDialog
import app.guide.DownloadProgressListener
import web.UrlAssembler.toDownloadUrl

class `QuesCartAnalysisActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
	/**
	 * Because this is lateinit, any callback that arrives before setListener throws.
	 */
	private lateinit var obj: QuesCartAnalysisActivity
	override fun setListener(obj: Any?) {
		this.obj = obj as QuesCartAnalysisActivity
	}

	override fun onTaskRunning(task: DownloadTask) {
		// Running events are matched but not acted on.
		if (task.key == toDownloadUrl(obj.downloadUrl)) {
		}
	}

	override fun onTaskComplete(task: DownloadTask) {
		if (task.key == toDownloadUrl(obj.downloadUrl)) {
			LoadingDialog.dismiss()
			FileOpener.openFile(obj, obj.downloadPath)
		}
	}

	override fun onTaskFail(task: DownloadTask?, e: Exception?) {
		if (task?.key == toDownloadUrl(obj.downloadUrl)) {
			DownloadManager.instance.setProgressListener(DownloadProgressListener(obj, e))
			DownloadManager.instance.start(toDownloadUrl(obj.downloadUrl), obj.downloadPath)
		}
	}
}

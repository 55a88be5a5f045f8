/*
 * Shows a subject's basket analysis in a list and downloads a file from it into the public
 * Downloads folder. initViews requests the analysis, and initData registers with Aria and sends
 * two LiveData streams to callbacks. startDownload builds downloadPath from downloadUrl. The
 * listener proxy reads both fields, so downloadUrl must stay unchanged until the task reports
 * back.
 */
package com.callalio.main.activity

import android.os.Environment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.PermissionHelper
import com.arialyy.aria.core.Aria
import com.callalio.common.bean.PaperAnalysisRequestBean
import app.ui.launchRequest
import app.vm.AppViewModel
import app.main.BaseActivity
import app.util2.StorageUtil
import app.util2.StringUtil
import app.dialog.ItemChildClickListener
import app.loading.LoadingDialog
import app.guide.QuesCartAnalysisCallback
import web.UrlAssembler.toDownloadUrl
import app.homework.BasketAnalysisAdapter
import app.homework.QuesCartAnalysisBean
import androidx.lifecycle.ViewModelProviders
import java.io.File

class QuesCartAnalysisActivity : BaseActivity() {
    /**
     * The extra is read lazily on first use, and the cast throws if it is absent.
     */
    private val subjectId by lazy { intent.getStringExtra("subject_id") as String }
    val viewModel by lazy { ViewModelProviders.of(this).get(AppViewModel::class.java) }
    val items = ArrayList<QuesCartAnalysisBean>()
    val adapter by lazy { BasketAnalysisAdapter(items) }

    override fun getLayoutId() = 2131492942

    override fun initListeners() {
        findViewById<RecyclerView>(2131297129).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(2131297129).adapter = adapter

        adapter.onItemChildClickListener = ItemChildClickListener(this)
    }

    override fun initViews() {
        val request = PaperAnalysisRequestBean(subjectId, "BASKET", 0)
        // If the repository or api is null, nothing is requested and no error is shown.
        viewModel.repository?.api?.getPaperAnalysis(request)?.let {
            launchRequest(viewModel.paperAnalysisData, true, it)
        }
    }

    override fun initData() {
        Aria.download(this).register()
        viewModel.paperAnalysisData.observe(this, QuesCartAnalysisCallback(this, 0))
        viewModel.stringData4.observe(this, QuesCartAnalysisCallback(this, 1))
    }

    var downloadUrl = ""
    var downloadPath = ""
    fun startDownload() {
        createMessageDialog()
        val fileName = downloadUrl.split("?")[0].run { substring(lastIndexOf("/") + 1) }
        val builder = StringBuilder()
        StorageUtil.appendExternalPath(Environment.DIRECTORY_DOWNLOADS, builder)
        val separator = File.separator
        val dir = StringUtil.appendAll(builder, separator, "", separator)
        val dirFile = File(dir)
        // mkdirs runs only if the folder is missing; if it fails no task starts, so the loading
        // dialog is dismissed here.
        if (!dirFile.exists() && !dirFile.mkdirs()) {
            LoadingDialog.dismiss()
            createInfoDialog(getString(2131820625))
        } else {
            val file = File(dir, fileName)
            downloadPath = file.absolutePath
            Aria.download(this)
                .load(toDownloadUrl(downloadUrl))
                .setFilePath(downloadPath)
                .ignoreFilePathOccupy()
                .resetState()
                .create()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (PermissionHelper.isGranted(grantResults)) {
            // Only request code 1 starts the download, and any denial goes to handleDenied.
            if (requestCode == 1) startDownload()
        } else {
            PermissionHelper.handleDenied(this, permissions)
        }
    }
}

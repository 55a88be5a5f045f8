/*
 * Shows an analysis of one paper as a single list and lets the user export the paper as a file.
 * The analysis comes from two sources. A sticky event fills paperAnalysis only while it is still
 * null, and the result of viewModel.analyzePaper replaces it. bindPaperAnalysis then flattens it
 * into items for BasketAnalysisAdapter. The export button asks viewModel for a download URL, and
 * once storage permission is held, downloadPaper saves the file with Aria. Aria reports back
 * through PaperAnalysisActivity$$DownloadListenerProxy, which reads downloadUrl and localFilePath,
 * so both fields must be set before the download starts.
 */
package com.callalio.main.activity

import app.adapter2.BasketAnalysisAdapter
import app.adapter2.PaperAnalysisPageBean
import app.adapter2.PaperAnalysisPieBean
import android.Manifest
import android.annotation.SuppressLint
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.arialyy.aria.core.Aria
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.PaperAnalysisBean
import com.callalio.common.bean.PaperAnalysisRequestBean
import com.callalio.main.R
import dialog.DialogUtils.DefaultTwoButtonMessageBinder
import event.Subscribe
import kotlinx.android.synthetic.main.activity_paper_analysis.*
import app.loading.LoadingDialogs
import org.greenrobot.eventbus.ThreadMode
import app.playback.ArrayScanner
import url.UrlUtils.encodeUrl
import app.viewmodel.ApiViewModel
import java.io.File

@Route(path = "/main/PaperAnalysisActivity")
class PaperAnalysisActivity : BaseActivity() {

    var paperAnalysis: PaperAnalysisBean? = null

    /**
     * The intent must carry subject_id, because the cast to String throws when the extra is
     * missing on first read.
     */
    val subjectId by lazy { intent.getStringExtra("subject_id") as String }
    val pageType by lazy { intent.getStringExtra("page_type") ?: "" }
    /**
     * Falls back to "0" when there is no PAPER_ID extra, so analyzePaper always receives a
     * non-null id.
     */
    val paperId by lazy { intent.getStringExtra("PAPER_ID") ?: "0" }
    val viewModel by lazy { ViewModelProviders.of(this).get(ApiViewModel::class.java) }
    private val items = ArrayList<PaperAnalysisPageBean>()
    private val adapter by lazy { BasketAnalysisAdapter(items) }

    override fun initView() {
        mainToolbar.setRightTextClick("导出", R.drawable.text_shape_white2) {
            if (loginIsExpirate()) {
                // Export needs an analysis already loaded. With no paperAnalysis or no zujuanId,
                // the tap does nothing and no loading dialog opens.
                paperAnalysis?.zujuanId?.let {
                    showLoadingDialog()
                    viewModel.getPaperDownloadUrl(it)
                }
            }
        }
        paperAnalysisRv.layoutManager = LinearLayoutManager(this)
        paperAnalysisRv.adapter = adapter
        adapter.itemClickListener = {
            when (it.view.id) {
                R.id.showMoreOperation -> {
                    // Removes the copy opened before, so the previous expansion is closed before
                    // the new one opens; a tap on that copy only closes it.
                    val item = adapter.items[it.position]
                    adapter.items.removeAll { b -> b.existMore }
                    // Looked up by identity after the removal, because removing a copy above the
                    // clicked row shifts its position.
                    val index = adapter.items.indexOfFirst { b -> b === item }
                    // The copy inserted right after the clicked row is marked as opened. Only the
                    // original row is then marked collapsed.
                    if (index >= 0) adapter.items.add(index + 1, item.copy(isExpand = true, existMore = true))
                    adapter.notifyDataSetChanged()
                    item.isExpand = false
                }
            }
        }
    }

    var downloadUrl: String = ""
    var localFilePath: String = ""

    @SuppressLint("NotifyDataSetChanged")
    private fun bindPaperAnalysis(bean: PaperAnalysisBean) {
        // Rebuilt from scratch on every call, so the later of the event bean and the network
        // result is the only one left in the list. The first argument is the row kind handed to
        // the adapter: 0 and 4 are title rows, 1 the type-and-count table, 3 the pie chart and 2
        // the detail table.
        items.clear()
        items.add(PaperAnalysisPageBean(0, "题型与数量"))
        items.add(PaperAnalysisPageBean(1, "题型", "数量", isFirst = true))
        // With two question types this adds two rows and marks only the second with isLast, while
        // the header row above carries isFirst.
        bean.quesTypeStatistics.forEachIndexed { index, quesTypeSta ->
            items.add(
                PaperAnalysisPageBean(
                    1,
                    quesTypeSta.name,
                    quesTypeSta.quesCount,
                    isFirst = false,
                    isLast = index == bean.quesTypeStatistics.lastIndex
                )
            )
        }
        items.add(PaperAnalysisPageBean(0, "整体难度：${bean.paperDiff.name}"))
        // Builds one pie entry per difficulty in list order, with its question count converted to
        // Int.
        items.add(PaperAnalysisPageBean(3, chartPieBean = bean.quesDiffStatistics.map {
            PaperAnalysisPieBean(
                it.id,
                it.name,
                it.quesCount.toInt()
            )
        }))
        items.add(PaperAnalysisPageBean(4, "细目表"))
        items.add(PaperAnalysisPageBean(2, "题号", "难度", "知识点", "备注", isFirst = true))
        // Each structure adds one group title row with maxColumnShow set, then one row per
        // question. In these rows, knowledge names are joined with "；" and a null childTypeName
        // becomes an empty string.
        bean.structures.forEach { structure ->
            // 组类型标题
            items.add(
                PaperAnalysisPageBean(
                    2, structure.quesTypeNo + structure.name, "", "",
                    isFirst = false, isLast = false, maxColumnShow = true
                )
            )
            // 题目
            structure.list.forEachIndexed { index, ques ->
                items.add(PaperAnalysisPageBean(2, ques.quesNo, ques.diff.name,
                    ques.knowledges.joinToString("；") { it.name },
                    ques.childTypeName ?: "",
                    isFirst = false,
                    isLast = index == structure.list.lastIndex,
                    maxColumnShow = false
                ))
            }
        }
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(paperAnalysisBean: PaperAnalysisBean) {
        // Keeps the first delivered bean and ignores later sticky deliveries, while a network
        // result in initData still overwrites the field.
        if (paperAnalysis == null) {
            paperAnalysis = paperAnalysisBean
        }
    }

    override fun initListener() {
        viewModel.analyzePaper(PaperAnalysisRequestBean(subjectId, pageType, paperId))
    }

    override fun getLayoutId2() = R.layout.activity_paper_analysis

    override fun initData() {
        Aria.download(this).register()
        // Shows a bean already received by event right away, without waiting for the request made
        // in initListener.
        paperAnalysis?.let { bindPaperAnalysis(it) }
        viewModel.paperAnalysisLiveData.observe(this, {
            // Handles two failure levels: a null outer data shows the wrapper message, and a null
            // inner data shows the inner message, each with a default text.
            if (it.data == null) {
                createDialogType3(it.msg ?: "网络异常，请重试")
            } else {
                val paper = it.data!!.data
                if (paper == null) {
                    createDialogType3(it.data!!.msg ?: "网络异常，请重试")
                } else {
                    paperAnalysis = paper
                    bindPaperAnalysis(paper)
                }
            }
        })
        viewModel.stringLiveData4.observe(this, {
            // Dismissed first so the dialog opened by the export tap closes on every outcome.
            dismissLoadingDialog()
            if (it.data == null) {
                createDialogType3(it.msg ?: "网络异常，请重试")
            } else {
                val url = it.data!!.data
                if (url == null) {
                    createDialogType3(it.data!!.msg ?: "导出失败")
                } else {
                    // Stored before the permission check, because the permission result can later
                    // call downloadPaper, which reads this field.
                    downloadUrl = url
                    if (ArrayScanner.hasPermissions(this, arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                        downloadPaper()
                    } else {
                        // 没有存储权限时先弹窗说明，确认后再申请
                        val title = getString(R.string.common_store_permission_title)
                        val message = getString(R.string.common_store_permission_message)
                        try {
                            MessageDialog.build(
                                DefaultTwoButtonMessageBinder(title, message, "取消", {}, "确定", {
                                    // Request code 1 is the only code onRequestPermissionsResult
                                    // turns into a download.
                                    ActivityCompat.requestPermissions(
                                        this, arrayOf(
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        ), 1
                                    )
                                }, true)
                            )?.show(this)
                        } catch (e: Exception) {
                            // A failure to show the dialog is reported and otherwise swallowed, so
                            // no permission request is made in that case.
                            CrashReport.postCatchedException(e)
                        }
                    }
                }
            }
        })
    }

    fun downloadPaper() {
        showLoadingDialog()
        val urlPath = downloadUrl.split("?")[0]
        val lastSeparatorIndex = urlPath.lastIndexOf("/") + 1
        val fileName = urlPath.substring(lastSeparatorIndex)
        val dir = BaseApplication.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // Files go into a Zujuan folder under the app's external Downloads directory, so two
        // exports with the same file name target the same path.
        val path = "${dir?.absolutePath}${File.separator}Zujuan${File.separator}"
        val dirFile = File(path)
        // Only a folder that is missing and cannot be created aborts, and it closes the loading
        // dialog before showing the error.
        if (!dirFile.exists() && !dirFile.mkdirs()) {
            LoadingDialogs.dismiss()
            createDialogType1(getString(R.string.files_get_failed_tip))
            return
        }
        localFilePath = File(path, fileName).absolutePath
        // The listener proxy matches task keys against encodeUrl(downloadUrl), so the URL loaded
        // here must pass through the same encodeUrl call.
        Aria.download(this)
            .load(encodeUrl(downloadUrl))     //读取下载地址
            .setFilePath(localFilePath)     //设置文件保存的完整路径
            .ignoreFilePathOccupy()
            .resetState()
            .create()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // When this check passes, only request code 1 starts downloadPaper. Otherwise the
        // permissions are handed to ArrayScanner.checkPermissions.
        if (ArrayScanner.hasNonZeroValue(grantResults)) {
            if (requestCode == 1) downloadPaper()
        } else {
            ArrayScanner.checkPermissions(this, permissions)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE4 = 0
    }
}

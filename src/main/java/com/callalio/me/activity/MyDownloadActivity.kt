/*
 * Lists the user's download records page by page from DownloadApi and routes a tapped row to its
 * paper or exam screen or to a download check. It also fetches a record's file into app-specific
 * external storage and opens it. pageIndex, records, selectedIndex, downloadUrl and localFilePath
 * are plain shared fields, read by the listener proxy and by callbacks that run after the activity
 * sets them. Tapping a row's classification label re-emits the paper content LiveData, and its
 * observer uses selectedIndex to build the DownloadCheckActivity route. Aria is registered in
 * initData, so the file download that startDownload creates reports back through the proxy.
 */
package com.callalio.me.activity

import app.adapter3.DownloadRecordAdapter
import app.homework.listeners.ChildClickDispatcher
import android.content.res.Configuration
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.DownloadApi
import bus.MessageBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.Aria
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.DownloadOtherInfoBean
import com.callalio.common.bean.DownloadRecordResponse
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.QuesWithTypePaperBean
import com.callalio.common.bean.QuestionWithTypeListBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.me.R
import dialog.CommonDialog
import dialog.LoadingDialog
import event.MainPageEvent
import app.playback.showToast
import java.io.File
import kotlinx.android.synthetic.main.me_activity_my_download.*
import loadmore.LoadMoreHelper
import net.UrlUtils
import network.RetrofitClient
import observer.BaseObserver
import paperapi.PaperService
import prefs.SpUtils
import record.RecordViewModel
import utils.FileOpener
import utils.PermissionUtils
import vm.DownloadInfoViewModel
import android.Manifest
import app.callback.TaggedCallback
import app.playback.ArrayScanner

@Route(path = "/me/MyDownloadActivity")
class MyDownloadActivity : BaseActivity() {
    /**
     * Page number sent to getDownloadRecords. At DEFAULT_PAGE_INDEX the response replaces records,
     * and any other value appends to them.
     */
    var pageIndex = DEFAULT_PAGE_INDEX
    var subjectId = 0
    private var loadMoreHelper: LoadMoreHelper? = null
    /**
     * Row last chosen through its classification label. The paper content observer and the proxy's
     * repair request both index records with it.
     */
    var selectedIndex = 0
    /** A record's file: it is fetched to the phone (startDownload), once storage is granted. */
    fun openFile() = startDownload()
    /**
     * The adapter wraps this same list instance, so every change to records is followed by
     * notifyDataSetChanged.
     */
    val records = arrayListOf<DownloadRecordResponse.ListBean>()
    var adapter = DownloadRecordAdapter(records)
    val recordViewModel: RecordViewModel by lazy {
        ViewModelProviders.of(this).get(RecordViewModel::class.java)
    }
    /**
     * URL of the file being fetched. The part before "?" supplies the file name, and its encoded
     * form is the Aria task key that the proxy compares against.
     */
    var downloadUrl = ""
    /**
     * Absolute path that startDownload writes. The proxy opens it on completion and passes it to
     * DownloadManager on a non-404 failure.
     */
    var localFilePath = ""
    /** otherInfoViewModel, under the name the rate-us tap reports its task through. */
    val viewModel get() = otherInfoViewModel
    val otherInfoViewModel: DownloadInfoViewModel by lazy {
        ViewModelProviders.of(this).get(DownloadInfoViewModel::class.java)
    }
    /**
     * Taken from the launching intent and false when the extra is absent. When true, the
     * other-info request runs on start, and leaving the screen goes to MainActivity.
     */
    private val launchMarket by lazy {
        intent.getBooleanExtra("LAUNCH_MARKET", false)
    }

    companion object {
        /**
         * The first page. Reaching it clears the list and hides the load-more footer.
         */
        const val DEFAULT_PAGE_INDEX = 0

        /** Read by app.callback.SrgbEncoder's empty download-page listener (a decompiled lambda's class load). */
        const val CLASS_INIT = 0

        /** The activity's finishRefresh and createEmptyView, as the delete callback calls them. */
        fun finishRefresh(activity: MyDownloadActivity) = activity.finishRefresh(activity)
        fun getEmptyView(activity: MyDownloadActivity) = activity.createEmptyView(activity)
    }

    override fun getLayoutId() = R.layout.me_activity_my_download

    /**
     * Wires the toolbar back button, pull-to-refresh, the row click handlers and the load-more
     * helper around recyclerView.
     */
    override fun initView() {
        toolbar.backImageView.setOnClickListener {
            exitPage()
        }
        // A pull resets to the first page, so the reply replaces the list instead of appending a
        // duplicate page.
        smartRefreshLayout.setOnRefreshListener {
            pageIndex = DEFAULT_PAGE_INDEX
            loadDownloadRecords()
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.run {
            setOnItemChildClickListener { _, view, position -> onRecordChildClick(view, position) }
            setOnItemClickListener { _, view, position -> onRecordItemClick(view, position) }
        }
        recyclerView.adapter = adapter
        // The helper is built with load-more disabled, and finishRefresh hides it whenever the
        // first page loads.
        loadMoreHelper = LoadMoreHelper.Builder(recyclerView)
            .withAdapter(adapter)
            .withLoadMoreLayout(R.layout.network_loadmore_view)
            .withDefaultStyle()
            .withLoadMoreEnable(false)
            .build()
    }

    override fun initListener() {
        if (launchMarket) {
            otherInfoViewModel.getDownloadOtherInfo()
        }
    }

    /**
     * The read label routes by record type. "PAPER" opens AppPaperActivity and any other type
     * opens ExamActivity, each with the record's source. Every other child view falls through to
     * the dispatcher.
     */
    private fun onRecordChildClick(view: View, position: Int) {
        when (view.id) {
            R.id.main_tv_read -> {
                if (records[position].type == "PAPER") {
                    ARouter.getInstance().build("/paper/AppPaperActivity")
                        .withString("SOURCE", records[position].source)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/paper/ExamActivity")
                        .withString("SOURCE", records[position].source)
                        .navigation()
                }
            }
            // The row's download, delete and open taps
            else -> ChildClickDispatcher(this, 1).onItemChildClick(adapter, view, position)
        }
    }

    /**
     * The classification icon leaves only the tapped row open. For example, tapping position 2 of
     * four rows sets isOpen true at index 2 and false at 0, 1 and 3.
     */
    private fun onRecordItemClick(view: View, position: Int) {
        when (view.id) {
            R.id.main_iv_classification -> {
                records.forEachIndexed { index, _ ->
                    records[index].isOpen = position == index
                }
                adapter.notifyDataSetChanged()
            }
            R.id.main_tv_classification -> {
                // selectedIndex is stored before the re-post, so the observer builds its route for
                // this row.
                selectedIndex = position
                recordViewModel.paperContentLiveData.run {
                    // Posting the current value again makes the observer run once more, now for
                    // the newly selected row.
                    postValue(getValue())
                }
            }
        }
    }

    /**
     * exitPage runs first. In the market case it posts MainPageEvent(1) and navigates to
     * MainActivity, and super.onBackPressed then closes this screen.
     */
    override fun onBackPressed() {
        exitPage()
        super.onBackPressed()
    }

    private fun exitPage() {
        if (launchMarket) {
            MessageBus.getDefault().post(MainPageEvent(1))
            ARouter.getInstance().build("/main/MainActivity").navigation()
        } else {
            finish()
        }
    }

    /**
     * Reads the subject from preferences, registers for Aria events and installs both LiveData
     * observers. It runs once, while loadDownloadRecords runs on every onResume.
     */
    override fun initData() {
        subjectId = SpUtils.getInt("SUBJECT_ID")
        // Registration lets the generated listener proxy receive this activity's download events,
        // and it has to happen before startDownload creates a task.
        Aria.download(this).register()
        recordViewModel.paperContentLiveData.observe(this) {
            if (it.isSuccess()) {
                val contentList = it.data
                var audioQuesTypeBean: QuestionWithTypeListBean<*>? = null
                //查找第一个含有音频试题的题型
                for (j in contentList?.list.orEmpty()) {
                    var isAudioType = false
                    for (i in j.list) {
                        if (!i.audio.isNullOrBlank()) {
                            isAudioType = true
                            break
                        }
                    }
                    if (isAudioType) {
                        audioQuesTypeBean = j
                        break
                    }
                }
                val containAudio = audioQuesTypeBean != null
                // records can be shorter than selectedIndex after a refresh replaces the list. The
                // observer then returns without navigating or showing a toast.
                if (records.size <= selectedIndex) {
                    return@observe
                }
                val selectedPaper = records[selectedIndex]
                // A PAPER record first fetches its paper detail and sends the detail's id as
                // SOURCE with DOWNLOAD_REAL_PAPER. Any other type sends the record's own id with
                // DOWNLOAD_RECORD.
                if (selectedPaper.type == "PAPER") {
                    RetrofitClient.create(PaperService::class.java)
                        .getPaperDetail(subjectId, selectedPaper.source)
                        .subscribe(object : BaseObserver() {
                            override fun onFailure(message: String) {
                                showToast(message)
                            }

                            override fun onSuccess(value: Any) {
                                // The cast and the !! throw if the response is not this type or
                                // carries no data.
                                val paperResponse = (value as RetrofitBaseBean<PaperDetailResponse>).data!!
                                ARouter.getInstance().build("/paper/DownloadCheckActivity")
                                    .withString("SOURCE", paperResponse.id)
                                    .withString("DOWNLOAD_TYPE", "DOWNLOAD_REAL_PAPER")
                                    .withString("PAPER_TITLE", selectedPaper.name)
                                    .withBoolean("CONTAIN_AUDIO", containAudio)
                                    .navigation()
                            }

                        })
                } else {
                    ARouter.getInstance().build("/paper/DownloadCheckActivity")
                        .withString("SOURCE", records[selectedIndex].id.toString())
                        .withString("DOWNLOAD_TYPE", "DOWNLOAD_RECORD")
                        .withString("PAPER_TITLE", selectedPaper.name)
                        .withBoolean("CONTAIN_AUDIO", containAudio)
                        .navigation()
                }
            } else {
                showToast(it.msg ?: getString(R.string.common_data_error))
            }
        }
        // The popup appears only for a successful response whose data has isPopWin set. An
        // exception while building or showing the dialog goes to CrashReport instead of ending the
        // activity.
        otherInfoViewModel.downloadOtherInfoLiveData.observe(this) {
            if (it.isSuccess()) {
                val item = it.data
                if (item != null && item.isPopWin) {
                    try {
                        CustomDialog.build()
                            .setMaskColor(ContextCompat.getColor(this, R.color.alpha50))
                            .setCustomView(object : OnBindView<CustomDialog>(R.layout.layout_free_super_vip) {
                                override fun onBind(dialog: CustomDialog?, view: View?) {
                                    view?.findViewById<ImageView>(R.id.main_iv_close)?.setOnClickListener {
                                        dialog?.dismiss()
                                    }
                                }
                            })
                            .show(this)
                    } catch (e: Exception) {
                        CrashReport.postCatchedException(e)
                    }
                }
            }
        }
    }

    /**
     * Requests ten records for pageIndex and always ends the refresh animation, whether the
     * request succeeds or fails.
     */
    fun loadDownloadRecords() {
        RetrofitClient.create(DownloadApi::class.java)
            .getDownloadRecords(subjectId, pageIndex, 10)
            .subscribe(object : BaseObserver() {
                override fun onFailure(message: String) {
                    LoadingDialog.dismiss()
                    finishRefresh(this@MyDownloadActivity)
                    showToast(message)
                }

                override fun onSuccess(value: Any) {
                    val data = (value as RetrofitBaseBean<DownloadRecordResponse>)
                    finishRefresh(this@MyDownloadActivity)
                    // A missing list shows a data-error toast and leaves the current records
                    // untouched.
                    if (data.data?.list == null) {
                        showToast(getString(R.string.common_data_error))
                        return
                    }
                    // On the first page the old rows are cleared before the new ones are added. On
                    // later pages the new rows are appended.
                    if (pageIndex == DEFAULT_PAGE_INDEX) {
                        records.clear()
                    }
                    data.data?.list?.let { records.addAll(it) }
                    // The empty view is set only when the merged list ends up with no rows.
                    if (records.isEmpty()) {
                        adapter.setEmptyView(createEmptyView(this@MyDownloadActivity))
                    }
                    adapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * Request code 1 resumes startDownload and code 2 reopens the storage prompt. If any
     * permission is denied, PermissionUtils handles it and neither action runs.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (PermissionUtils.isAllGranted(grantResults)) {
            when (requestCode) {
                1 -> {
                    startDownload()
                }
                2 -> {
                    showConfirmDialog()
                }
            }
        } else {
            PermissionUtils.handlePermissionDenied(this, permissions)
        }
    }

    /**
     * Derives the file name from downloadUrl. For example, "a/b/report.pdf?t=1" splits at "?" into
     * "a/b/report.pdf", and the text after the last "/" gives "report.pdf". A URL ending in "/"
     * yields a blank name, which shows an error toast and stops.
     */
    fun startDownload() {
        val splitUrl = downloadUrl.split("?") //此处去除链接后面的多余参数
        val fileName = splitUrl[0].substring(splitUrl[0].lastIndexOf("/") + 1)
        if (fileName.isBlank()) {
            showToast("下载路径错误，请重试")
            return
        }
        // The target folder is a "Zujuan" subfolder of the app's external Downloads directory, and
        // the path ends with a separator.
        val rootFilePath = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + File.separator + "Zujuan" + File.separator
        val fileDir = File(rootFilePath)
        if (!fileDir.exists()) {
            // If the folder cannot be created, the loading dialog is dismissed and a type-3 error
            // dialog is shown instead of starting the download.
            if (!fileDir.mkdirs()) {
                LoadingDialog.dismiss()
                showLoadingError(getString(R.string.file_download_failed))
                return
            }
        }
        val file = File(rootFilePath, fileName)
        localFilePath = File(rootFilePath, fileName).absolutePath
        // A file that already exists and is non-empty is opened at once, and no download or
        // loading dialog starts.
        if (file.exists() && file.isFile && file.length() > 0) {
            FileOpener.open(this, localFilePath)
            return
        }
        showDownloadDialog()
        // The task is created under the encoded URL, the same value the proxy compares keys
        // against, so the proxy's callbacks act on this download.
        Aria.download(this@MyDownloadActivity)
            .load(UrlUtils.encodeUrl(downloadUrl))
            .setFilePath(localFilePath)
            .ignoreFilePathOccupy()
            .resetState()
            .create()
    }

    /**
     * Shows the storage-permission prompt. Confirming re-runs checkExternalPermission, and
     * cancelling does nothing.
     */
    fun showConfirmDialog() {
        CommonDialog.newInstance(
            this,
            title = getString(R.string.storage_permission_title),
            message = "",
            cancelText = getString(R.string.cancel),
            confirmText = getString(R.string.go_authorize)
        ).apply {
            confirmListener = {
                checkExternalPermission()
            }
            show()
            setCancelListener { }
        }
    }

    /**
     * The delete, which also removes the record's downloaded file, needs storage access: granted, the
     * selected record is deleted; else it is asked for under code 2, whose grant shows the prompt again.
     */
    private fun checkExternalPermission() {
        if (ArrayScanner.checkPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)) {
            TaggedCallback(this, 0).onClick()
        }
    }

    /** A failure shown in the loading dialog's error style (type 3). */
    fun showLoadingError(message: String?) = createDialogType3(message)

    /** The loading dialog shown while Aria fetches the file; the listener proxy dismisses it. */
    private fun showDownloadDialog() {
        LoadingDialog.show(this, "下载中...", 0)
    }

    /**
     * Reloads the list with the current pageIndex each time the screen becomes visible, which
     * includes the first start.
     */
    override fun onResume() {
        super.onResume()
        loadDownloadRecords()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Ends the pull-to-refresh animation. The load-more footer is hidden only when the first page
     * has loaded.
     */
    private fun finishRefresh(activity: MyDownloadActivity) {
        activity.smartRefreshLayout.finishRefresh()
        if (activity.pageIndex == DEFAULT_PAGE_INDEX) {
            activity.loadMoreHelper?.hide()
        }
    }

    /**
     * Inflates the empty hint against recyclerView for its layout parameters without attaching it,
     * because the adapter adds it as its empty view.
     */
    private fun createEmptyView(activity: MyDownloadActivity): View {
        return activity.layoutInflater.inflate(
            R.layout.layout_empty_hint,
            activity.recyclerView,
            false
        ).apply {
            findViewById<ImageView>(R.id.main_iv_empty)
                .setImageResource(R.drawable.empty_question)
            findViewById<TextView>(R.id.main_tv_empty).setText(R.string.have_no_record)
        }
    }
}

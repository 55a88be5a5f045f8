/*
 * Bottom dialog that offers a download of the student import template and a spreadsheet picker.
 * initView registers the fragment with Aria and wires two buttons: one runs downloadTemplate,
 * which starts an Aria download into the download directory, and the other opens the document
 * picker. A completed template task goes to onDownloadSuccess. A failed one is retried through
 * DownloadManager, whose listener either reaches the same success path or shows an error. A picked
 * file dismisses the dialog and its Uri goes to chooseFileCallBack, and onDismiss unregisters from
 * Aria.
 */
package com.callalio.me.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import app.listener.StudentImportFragment
import com.arialyy.aria.core.task.DownloadTask
import com.arialyy.aria.util.FileUtil
import com.callalio.common.base.BaseActivity
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.common.download.DownloadManager
import com.callalio.me.R
import display.ImagePicker
import app.login.model.StringHolder2
import org.greenrobot.eventbus.EventBus
import storage.FilePath
import app.playback.ArrayScanner
import app.playback.ImageSaver
import java.io.File

class UploadStuDialog(s: String?, private val chooseFileCallBack: (Uri) -> Unit) : CommonDialogFragment(),
    StudentImportFragment,
    DownloadTaskListener {

    /**
     * Absolute path of the template file. It is empty until downloadTemplate runs and is read by
     * the retry and success paths.
     */
    private var filePath = ""

    /**
     * No-argument constructor with an empty callback, so a dialog built this way drops any picked
     * file.
     */
    constructor() : this("", {})

    companion object {
        private const val TEMPLATE_FILE_URL = "https://files.example/template/import_students.xlsx"
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_upload_stu
    }

    // When the Aria download fails, retry the template through DownloadManager
    @Download.onTaskFail
    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        // Only the template task is handled here; on failure, the same URL is fetched again into
        // filePath through DownloadManager. isAdded guards both listener callbacks, because
        // requireActivity throws once the fragment is detached. The error text prefers the Aria
        // exception message, then the DownloadManager message, then an empty string.
        if (task?.key == TEMPLATE_FILE_URL) {
            DownloadManager.instance.setProgressListener(object : DownloadManager.ProgressListener {
                override fun onProgressChanged(growth: Long, progress: Long, finished: Boolean) {
                    if (finished && isAdded) {
                        onDownloadSuccess()
                    }
                }

                override fun onError(msg: String?) {
                    if (!isAdded) return
                    val baseActivity = requireActivity() as BaseActivity
                    baseActivity.dismissLoadingDialog()
                    (requireActivity() as BaseActivity).createDialogType3("下载失败：${e?.message ?: msg ?: ""}")
                    EventBus.getDefault().post(StringHolder2("Download error upload stu : ${e?.message ?: msg ?: ""}"))
                }
            })
            DownloadManager.instance.start(TEMPLATE_FILE_URL, filePath)
        }
    }

    override fun initView(contentView: View) {
        // Registration must come before any download so the annotated callbacks receive events;
        // onDismiss undoes it.
        Aria.download(this).register()
        val str = getString(R.string.me_upload_stu_tips)
        val goldStr = getString(R.string.me_stu_info_model)
        val tipSpan = SpannableString(str)
        // goldStr must occur inside str, otherwise indexOf gives -1 and setSpan rejects the range.
        // EXCLUSIVE_INCLUSIVE means text inserted right after the span also takes the gold color.
        tipSpan.setSpan(ForegroundColorSpan(contentView.context.getColor(R.color.colorGold)), str.indexOf(goldStr),
            str.indexOf(goldStr)  + goldStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        contentView.findViewById<TextView>(R.id.tv_tips).text = tipSpan
        contentView.findViewById<TextView>(R.id.tvButton).setOnClickListener {
            downloadTemplate()
        }

        contentView.findViewById<TextView>(R.id.tv_upload).setOnClickListener { openFilePicker() }
    }

    fun downloadTemplate() {
        val fileUrl =  TEMPLATE_FILE_URL
        // The file name is the last path segment after any query is dropped, e.g. a/b/c.xlsx?x=1
        // gives c.xlsx.
        val filename = fileUrl.split("?")[0]
        val templateName = filename.substring(filename.lastIndexOf("/") + 1)
        val baseDir = File(FilePath.downloadDir())
        if (!baseDir.exists()) {
            baseDir.mkdirs()
        }
        filePath = File(FilePath.downloadDir(), templateName).absolutePath
        val baseActivity = requireActivity() as BaseActivity
        baseActivity.showLoadingDialog()
        // The old copy is deleted, the path is allowed even if it is occupied, and the task state
        // is reset, so each tap downloads afresh. The loading dialog shown above is closed only on
        // the success or error paths.
        FileUtil.deleteFile(filePath)
        Aria.download(this).load(fileUrl).setFilePath(filePath).ignoreFilePathOccupy().resetState().create()
    }

    /**
     * Closes the loading dialog, shows the saved path, then asks ImageSaver to open the file.
     */
    fun onDownloadSuccess() {
        (requireActivity() as BaseActivity).dismissLoadingDialog()
        (requireActivity() as BaseActivity).createDialogType2("文件已下载至：$filePath")
        ImageSaver.openFile(requireActivity(), filePath)
    }

    fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"))
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, 0x1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for 0x1001 with a non-null Uri counts; a cancel leaves the dialog
        // open. The dialog is dismissed before the callback receives the Uri.
        if (requestCode == 0x1001 && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            dismiss()
            chooseFileCallBack(data.data!!)
        }
    }

    @Download.onTaskComplete
    override fun onTaskComplete(task: DownloadTask) {
        if (task.key == TEMPLATE_FILE_URL) {
            onDownloadSuccess()
        }
    }

    @Download.onTaskRunning
    override fun onTaskRunning(task: DownloadTask) {
        if (task.key == TEMPLATE_FILE_URL) {
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Unregistering before super stops Aria from delivering task events to a dismissed
        // fragment.
        Aria.download(this).unRegister()
        super.onDismiss(dialog)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // When ArrayScanner.hasNonZeroValue(grantResults) holds, request code 0x01 reruns
        // downloadTemplate. Otherwise the requested permissions go to
        // ArrayScanner.checkPermissions.
        if (ArrayScanner.hasNonZeroValue(grantResults)) {
            if (requestCode == 0x01) {
                downloadTemplate()
            }
        } else {
            ArrayScanner.checkPermissions(requireActivity(), permissions)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val window = dialog.window
            if (window != null) {
                val params = ImagePicker.gravityMetrics(window, Gravity.BOTTOM)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setWindowAnimations(R.style.BottomToTopAnim)
                requireActivity().windowManager.defaultDisplay.getMetrics(params)
                // getMetrics fills params, so the window spans the full display width and keeps
                // its current height.
                window.setLayout(params.widthPixels, window.attributes.height)
            }
        }
    }

    /**
     * These listener callbacks do nothing; only completion and failure of the template task change
     * the dialog's state.
     */
    override fun onNoSupportBreakPoint(task: DownloadTask?) {
    }

    override fun onPre(task: DownloadTask?) {
    }

    override fun onTaskCancel(task: DownloadTask?) {
    }

    override fun onTaskPre(task: DownloadTask?) {
    }

    override fun onTaskResume(task: DownloadTask?) {
    }

    override fun onTaskStart(task: DownloadTask?) {
    }

    override fun onTaskStop(task: DownloadTask?) {
    }

    override fun onWait(task: DownloadTask?) {
    }
}

package app.guide

import androidx.lifecycle.Observer
import app.playback.ApkInstallListener
import app.playback.AppUpdateDownloadAction
import app.playback.CancelDownloadTask
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.AppUpdateInfo
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.dialog.VersionUpdateDialog

/**
 * Shows the version update dialog for the version-check reply. Type "NONE" means the app is
 * current; "FORCE" gives the dialog with no way past it but updating or leaving the app. The update
 * button downloads the APK through ApkInstallListener, which fills the dialog's progress bar and
 * hands the package to the installer.
 */
class UpdateCheckHandler @JvmOverloads constructor(
    private val activity: BaseActivity,
    /** Which reply this handles; the version check, 0, is the only one. */
    kind: Int = 0,
) :
    Observer<RetrofitBaseBean<RetrofitBaseBean<AppUpdateInfo>>> {

    override fun onChanged(value: RetrofitBaseBean<RetrofitBaseBean<AppUpdateInfo>>) {
        if (!value.isSuccess) return
        val info = value.data?.data ?: return
        if (info.type == "NONE" || info.downloadUrl.isEmpty()) return
        val dialog = VersionUpdateDialog.newInstance(info.type == "FORCE", info.info)
        val downloader = ApkInstallListener(activity)
        downloader.progressListener = { if (dialog.isAdded) dialog.updateProgress(it) }
        // The update and cancel steps: ask for storage then download; stop
        // listening to the download, then leave.
        dialog.updateCallback = { AppUpdateDownloadAction(downloader, info).invoke() }
        dialog.cancelCallback = { CancelDownloadTask(downloader) { activity.finishAffinity() }.invoke() }
        dialog.show(activity.supportFragmentManager.beginTransaction(), "VersionUpdateDialog")
    }
}

/*
 * Checks read and write storage permissions for the download screen through
 * ArrayScanner.checkPermissions. When the check passes, it runs the step chosen by requestCode:
 * starting the download for 1, or showing a confirm dialog for 2.
 */
package app.ui.listener

import android.Manifest
import app.playback.ArrayScanner
import com.callalio.me.activity.MyDownloadActivity

class StoragePermissionRequest(
    private val activity: MyDownloadActivity
) : () -> Unit {

    // Always 2, so only the confirm-dialog branch runs
    private val requestCode: Int = 2

    override fun invoke() {
        if (requestCode == 1) {
            if (!ArrayScanner.checkPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            ) return
            activity.startDownload()
        } else if (requestCode == 2 && ArrayScanner.checkPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                2
            )
        ) {
            // Reached only when checkPermissions returns true; otherwise invoke does nothing.
            activity.showConfirmDialog()
        }
    }
}

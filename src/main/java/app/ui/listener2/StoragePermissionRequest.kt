/*
 * Downloads the dialog's template once the storage read and write permissions pass
 * ArrayScanner.checkPermissions, acting only while the dialog reports isAdded.
 */
package app.ui.listener2

import app.playback.ArrayScanner
import com.callalio.me.dialog.UploadStuDialog

class StoragePermissionRequest(private val dialog: UploadStuDialog) : () -> Unit {
    private val requestCode = 1

    override fun invoke() {
        if (dialog.isAdded && requestCode == 1) {
            val permissions = arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            // When the check returns false, nothing is downloaded here.
            if (ArrayScanner.checkPermissions(dialog.requireActivity(), permissions, 1)) {
                dialog.downloadTemplate()
            }
        }
    }
}

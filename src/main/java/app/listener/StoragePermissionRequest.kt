/*
 * Requests storage read and write permissions with request code 1. The paper download starts
 * immediately only when ArrayScanner.requestPermissions returns true.
 */
package app.listener

import android.Manifest
import app.playback.ArrayScanner
import com.callalio.main.activity.PaperAnalysisActivity

class StoragePermissionRequest
    (private val activity: PaperAnalysisActivity) : () -> Unit {
    override fun invoke() {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val hasRequestPermissions =
            ArrayScanner.requestPermissions(activity, permissions, 1)
        if (hasRequestPermissions) {
            activity.downloadPaper()
        }
    }
}

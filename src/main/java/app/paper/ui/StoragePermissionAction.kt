/*
 * Asks for read and write storage permissions with request code 1 and starts the download right
 * away only when the request call returns true.
 */
package app.paper.ui

import android.Manifest
import app.playback.ArrayScanner
import com.callalio.paper.activity.DownloadSettingsActivity

class StoragePermissionAction(
    private val activity: DownloadSettingsActivity
) : () -> Unit {

    override fun invoke() {
        if (ArrayScanner.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                1
            )
        ) {
            activity.startDownload()
        }
    }
}

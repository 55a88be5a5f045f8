/*
 * Handles the result of the image picker for CameraZujuanActivity. Only the first picked item's
 * real path is used: it is turned into a file Uri and passed to the activity's handleImageUri.
 */
package app.paper.ui

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.callalio.paper.activity.CameraZujuanActivity
import java.io.File

class CameraResultListener(private val activity: CameraZujuanActivity) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        val firstMedia = result?.firstOrNull()
        val realPath = firstMedia?.realPath
        // If the result is null or empty, or has no real path, nothing changes. The current source
        // is copied to previousSource before the new image is handled.
        if (realPath != null) {
            activity.previousSource = activity.currentSource
            val uri = Uri.fromFile(File(realPath))
            activity.handleImageUri(uri)
        }
    }

    /**
     * Cancelling the picker leaves the activity's state unchanged.
     */
    override fun onCancel() {
    }
}

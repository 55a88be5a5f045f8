/*
 * Receives the picker's selection, turns the first item's real path into a file Uri and starts the
 * fragment's crop. Cancelling, an empty result or a missing path does nothing.
 */
package app.listeners

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.callalio.paper.fragment.CameraZujuanFragment
import java.io.File

// Callback for the gallery result — starts cropping the selected image
class CameraResultListener(
    private val fragment: CameraZujuanFragment
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        val media = result?.firstOrNull()
        val path = media?.realPath
        if (path != null) {
            // Records the display rotation at pick time, before cropping begins.
            fragment.imageRotation = fragment.displayRotation
            val uri = Uri.fromFile(File(path))
            fragment.startCrop(uri)
        }
    }

    override fun onCancel() {
        // user cancelled — do nothing
    }
}

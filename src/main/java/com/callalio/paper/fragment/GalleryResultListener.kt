/*
 * Takes the first picked item's real path, records the display rotation as the image rotation,
 * then starts cropping that file; a null or empty result, a missing path or a cancel does nothing.
 */
package com.callalio.paper.fragment

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

internal class GalleryResultListener(private val fragment: CameraZujuanFragment) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia?>?) {
        val path = result?.firstOrNull()?.realPath
        if (path != null) {
            fragment.imageRotation = fragment.displayRotation
            fragment.startCrop(Uri.fromFile(File(path)))
        }
    }

    override fun onCancel() {}
}

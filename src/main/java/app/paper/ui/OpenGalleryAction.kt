/*
 * Opens the PictureSelector gallery for images only, without the camera tile, loading thumbnails
 * through the shared Glide image loader. The chosen result goes to CameraResultListener for the
 * same activity.
 */
package app.paper.ui

import app.util8.GlideImageLoader
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.callalio.paper.activity.CameraZujuanActivity

class OpenGalleryAction(private val activity: CameraZujuanActivity) : () -> Unit {
    override fun invoke() {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setImageEngine(GlideImageLoader.InstanceHolder.instance)
            .setSelectionMode(1)
            .forResult(CameraResultListener(activity))
    }
}

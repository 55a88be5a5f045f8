/*
 * Opens the picture selector from the fragment as a single-image gallery with no camera entry. It
 * uses the shared GlideEngine instance as its image engine and hands the chosen image to
 * CameraResultListener, which starts cropping.
 */
package app.listeners

import app.util8.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.callalio.paper.fragment.CameraZujuanFragment

class OpenGalleryAction(
    private val fragment: CameraZujuanFragment
) : () -> Unit {

    override fun invoke() {
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setImageEngine(GlideEngine.InstanceHolder.instance)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forResult(CameraResultListener(fragment))
    }
}

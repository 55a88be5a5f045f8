/*
 * Callback that captures the share-image container inside the ShareHelper's image view as a bitmap
 * and passes it to saveBitmap with 0.
 */
package app.ui.click

import android.view.View
import app.playback.captureView

class ShareImageCapture(val shareDialog: ShareHelper) : () -> Unit {

    override fun invoke() {
        // imageShareView must be set before this runs, or the !! throws.
        val container = shareDialog.imageShareView!!.findViewById<View>(R.id.cl_share_image_container)
        val bitmap = captureView(container)
        shareDialog.saveBitmap(bitmap, 0)
    }
}

/*
 * Captures one child view of shareHelper's shareImageView as a bitmap and saves it with the
 * helper's current qqShareType. shareImageView must be non-null when this runs.
 */
package app.ui.click

import android.view.View
import app.playback.captureView

internal class ShareImageLambda(
    private val shareHelper: ShareHelper
) : Function0<Unit> {
    override fun invoke() {
        val shareImageView = shareHelper.shareImageView
        val settingsButton = shareImageView!!.findViewById<View>(2131296641)
        val capturedImage = captureView(settingsButton)
        val shareType = shareHelper.qqShareType
        shareHelper.saveBitmap(capturedImage, shareType)
    }
}

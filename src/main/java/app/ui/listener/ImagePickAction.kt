/*
 * Configures the shared GlobalConfig singleton for a single-select image picker with camera and
 * preview enabled. It then opens ImagePickerActivity from the feedback screen.
 */
package app.ui.listener

import android.content.Intent
import app.playback.GlideImageLoader2
import com.lcw.library.imagepicker.activity.ImagePickerActivity
import com.callalio.me.activity.FeedbackActivity
import app.settings.GlobalConfig

class ImagePickAction(private val activity: FeedbackActivity) : () -> Unit {

    override fun invoke() {
        GlobalConfig.getInstance()
        GlobalConfig.getInstance().title = "图片"
        GlobalConfig.getInstance().multiSelect = false
        GlobalConfig.getInstance().previewEnabled = true
        GlobalConfig.getInstance().rotateEnabled = false
        GlobalConfig.getInstance().showCamera = true
        // Caps selection at the slots left out of nine, e.g. with 3 photos already attached the
        // picker allows 6.
        GlobalConfig.getInstance().maxSelectCount = 9 - activity.photoUrls.size
        GlobalConfig.getInstance().imageLoader = GlideImageLoader2()
        // Request code 1 marks this pick when the result returns to the activity's
        // onActivityResult.
        activity.startActivityForResult(Intent(activity, ImagePickerActivity::class.java), 1)
    }
}

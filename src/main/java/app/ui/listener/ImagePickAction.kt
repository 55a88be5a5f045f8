package app.ui.listener

import android.content.Intent
import com.lcw.library.imagepicker.activity.ImagePickerActivity
import com.callalio.me.activity.FeedbackActivity

/**
 * Opens the image picker for the feedback screen; the picked paths come back to the activity's
 * onActivityResult under request code 1 ("selectItems"). The picker stand-in has no settings
 * (title, camera, max count, loader), so the obfuscated config calls that set them are gone.
 */
class ImagePickAction(private val activity: FeedbackActivity) : () -> Unit {

    override fun invoke() {
        activity.startActivityForResult(Intent(activity, ImagePickerActivity::class.java), 1)
    }
}

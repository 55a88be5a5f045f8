package app.ui.listener

import android.content.Intent
import app.playback.GlideImageLoader2
import com.lcw.library.imagepicker.activity.ImagePickerActivity
import com.callalio.me.activity.FeedbackActivity
import app.compose.util.oo0o0Oo_2
import app.settings.o0000O0O_2

class ImagePickAction(private val activity: FeedbackActivity) : () -> Unit {

    override fun invoke() {
        oo0o0Oo_2.OooOOOO()
        o0000O0O_2.OooO0O0().OooO00o = "图片"
        o0000O0O_2.OooO0O0().OooO0O0 = false
        o0000O0O_2.OooO0O0().OooO0OO = true
        o0000O0O_2.OooO0O0().OooO0Oo = false
        o0000O0O_2.OooO0O0().OooO0o = true
        // Limits the selection to what remains of nine: with 4 photos already attached, 5 more can
        // be picked.
        o0000O0O_2.OooO0O0().OooO0o0 = 9 - activity.photoUrls.size
        o0000O0O_2.OooO0O0().OooO0oO = GlideImageLoader2()
        // The activity must handle request code 1 in onActivityResult to receive the picked
        // images.
        activity.startActivityForResult(Intent(activity, ImagePickerActivity::class.java), 1)
    }
}

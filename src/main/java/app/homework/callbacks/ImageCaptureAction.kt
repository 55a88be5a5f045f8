/*
 * Zero-argument callback for the photo dialog's camera choice. It closes the dialog and starts an
 * image-capture intent through the fragment's photoPickerLauncher, so the fragment's launcher
 * handles the captured result.
 */
package app.homework.callbacks

import android.content.Intent
import android.provider.MediaStore
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.homework.fragment.OnlineTestFillBlanksFragment

class ImageCaptureAction(
    private val dialog: BottomDialog?,
    private val fragment: OnlineTestFillBlanksFragment
) : () -> Unit {
    override fun invoke() {
        // Dismissing before the activity check closes the dialog even if the fragment is detached
        // and no capture starts.
        dialog?.dismiss()
        fragment.activity?.let { activity ->
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // only launch when a camera app can handle the intent
            if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                fragment.photoPickerLauncher.launch(takePictureIntent)
            }
        }
    }
}

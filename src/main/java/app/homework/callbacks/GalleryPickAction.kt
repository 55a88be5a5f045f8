/*
 * Zero-argument callback for the photo dialog's gallery choice. It dismisses the bottom dialog,
 * then opens the PictureSelector gallery for several images, with no camera tile and
 * GlideImageLoader as the image engine, and passes the selection to ImagePickResultHandler.
 */
package app.homework.callbacks

import androidx.fragment.app.FragmentActivity
import com.kongzue.dialogx.dialogs.BottomDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.callalio.homework.fragment.OnlineTestFillBlanksFragment
import app.util8.GlideImageLoader

class GalleryPickAction(
    private val dialog: BottomDialog?,
    private val fragment: OnlineTestFillBlanksFragment
) : () -> Unit {
    override fun invoke() {
        // The dialog is dismissed first, so it closes even when the fragment has no activity and
        // nothing opens.
        dialog?.dismiss()
        // The picker allows 4 minus the number of stored photo urls, e.g. 1 url already held
        // leaves room for 3 more.
        fragment.activity?.let { activity: FragmentActivity ->
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false).setImageEngine(GlideImageLoader.getInstance())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(4 - fragment.photoUrls.size)
                .forResult(ImagePickResultHandler(fragment, activity))
        }
    }
}

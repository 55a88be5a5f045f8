/*
 * Fills a block-puzzle dialog from the reply to a captcha request. On success it stores the
 * background image, cut image and key on the host BlockPuzzleDialog, decodes both images into
 * bitmaps for the DragImageView, unlocks the slider and attaches a CaptchaDragListener built from
 * the same host. On failure or empty data the slider stays locked. Both paths hide the progress
 * bar and show the image view.
 */
package app.ui.click

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.widget.ProgressBar
import app.loading.LoadingDialogs
import app.network2.ApiCallback
import com.callalio.common.bean.CommonGetCaptchaResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.view.DragImageView

/**
 * Views are looked up through host.findViewById on every call rather than kept in fields.
 */
class CaptchaResponseCallback(
    private val host: BlockPuzzleDialog,
) : ApiCallback() {

    /**
     * A failed request ends the puzzle's loading, leaves the slider locked and closes the loading
     * indicator.
     */
    override fun showToast(message: String) {
        host.findViewById<DragImageView>(R.id.drag_image_view).visibility = View.VISIBLE
        host.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        host.findViewById<DragImageView>(R.id.drag_image_view).setSBUnMove(false)
        LoadingDialogs.dismissLoading()
    }

    override fun onSuccess(response: Any?) {
        host.findViewById<DragImageView>(R.id.drag_image_view).visibility = View.VISIBLE
        // close loading
        host.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        // This is an unchecked cast; a reply of another type throws ClassCastException after the
        // loader has already been hidden.
        val retrofitBaseBean = response as RetrofitBaseBean<CommonGetCaptchaResponse>
        if (retrofitBaseBean.data != null) {
            // Image fields are data URIs; keep only the base64 part after the comma
            host.captchaSecret = retrofitBaseBean.data.bgImg.split(",")[1]
            host.captchaTag = retrofitBaseBean.data.cutImg.split(",")[1]
            host.captchaKey = retrofitBaseBean.data.key

            // Each string is base64-decoded twice, once for the bytes and once for their length;
            // decodeByteArray returns null for bytes that are not an image, which the !! turns
            // into a NullPointerException.
            host.findViewById<DragImageView>(R.id.drag_image_view)
                .setImages(
                    BitmapFactory.decodeByteArray(
                        Base64.decode(host.captchaSecret, Base64.DEFAULT),
                        0,
                        Base64.decode(host.captchaSecret, Base64.DEFAULT).size
                    )!!,
                    BitmapFactory.decodeByteArray(
                        Base64.decode(host.captchaTag, Base64.DEFAULT),
                        0,
                        Base64.decode(host.captchaTag, Base64.DEFAULT).size
                    )!!,
                )
            // This runs only after both bitmaps are set.
            host.findViewById<DragImageView>(R.id.drag_image_view).setSBUnMove(true)

            host.findViewById<DragImageView>(R.id.drag_image_view)
                .setDragListenner(CaptchaDragListener(host))
        } else {
            // A reply without data leaves the images unset and attaches no drag listener.
            host.findViewById<DragImageView>(R.id.drag_image_view).setSBUnMove(false)
        }
    }
}

/*
 * Binds the QR-code message dialog. It records the view's context on the owner and loads the QR
 * image from the owner's label with a timestamp added. It also wires the recharge area and the
 * submit button to dispatch listeners with codes 2 and 4. The load listener sets the owner's saved
 * flag when the image arrives and posts follow-up work when loading fails.
 */
package app.ui.click

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import adapter.DispatchClickListener
import app.playback.GlideImageLoader
import app.playback.UrlPath
import app.click.ClickDispatchListener

class QrCodeMessageDialog(
    private val owner: QrCodeSaver,
) : OnBindView<MessageDialog>(R.layout.dialog_backgroud_white) {
    override fun onBind(dialog: MessageDialog, view: View) {
        // The context is stored on the owner first because later actions, such as sharing to
        // WeChat, read it from there.
        owner.context = view.context
        val layoutRecharge = view.findViewById<RelativeLayout>(R.id.layout_recharge)
        val ivQr = view.findViewById<ImageView>(R.id.iv_qr)
        val ivLoading = view.findViewById<ImageView>(R.id.iv_loading)
        val btnSubmit = view.findViewById<Button>(R.id.btn_submit)

        // Appending the current time makes every URL different, and disk caching is turned off.
        // Together these make each opening fetch a fresh image rather than a cached one.
        val queryString = owner.label + "&timestamp=" + System.currentTimeMillis()
        val url = UrlPath(queryString)
        if (view.context != null) Glide.with(view.context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(GlideImageLoader.originalSizeOptions)
            .listener(
                QrImageLoadListener(
                    view,
                    url,
                    ivQr,
                    owner
                )
            )
            .into(ivQr)
        // The loading indicator is made visible here; nothing in this method hides it again.
        ivLoading.setVisibility(View.VISIBLE)
        layoutRecharge.setOnClickListener(ClickDispatchListener(dialog, 2))

        btnSubmit.setOnClickListener(DispatchClickListener(owner, ivQr, 4))
    }
}

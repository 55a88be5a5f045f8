/*
 * Glide callback for the QR image. A successful load sets the owner's saved flag, and a failed
 * load posts a LoadRunnable carrying the view, URL and image view with a 0 argument. Both paths
 * return false, so Glide still delivers the result or failure to the target as usual.
 */
package app.ui.click

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.playback.UrlPath

class QrImageLoadListener(
    private val view: View,
    private val imageUrl: UrlPath,
    private val imageView: ImageView,
    private val owner: QrCodeSaver,
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        owner.isSaved = true
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // A Handler built with no argument uses the calling thread's looper, so the runnable runs
        // on that same thread after this callback returns.
        val handler = Handler()
        handler.post(LoadRunnable(view, imageUrl, imageView, 0))
        return false
    }
}

/*
 * Builds a wrap-content ImageView for a given Context and starts loading the placeholder drawable
 * into it through Glide as a GIF.
 */
package app.ixrerix

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.playback.GlideImageLoader

object ImageViewFactory : (Context) -> ImageView{
    override fun invoke(context: Context): ImageView {
        return ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // If the request manager is null, every safe call is skipped, so the view is returned
            // with no image loaded.
            GlideImageLoader.getRequestManager(context)?.asGif()?.load(com.callalio.common.R.drawable.no_image_placeholder)
                ?.into(this)
        }
    }

}

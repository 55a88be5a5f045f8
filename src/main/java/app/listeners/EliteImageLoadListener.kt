/*
 * Resizes mImagePhoto once Glide delivers its bitmap. The view keeps its current width and gets a
 * height that matches the bitmap's aspect ratio. Both callbacks return false, so Glide still puts
 * the resource or error on the target itself.
 */
package app.listeners

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener
import com.callalio.paper.R
import com.callalio.paper.fragment.EliteDetailFragment

// Glide listener for the elite detail image
// onResourceReady: takes the image view's width and scales its height to the bitmap's aspect ratio
class EliteImageLoadListener(
    private val fragment: EliteDetailFragment
) : RequestListener<android.graphics.Bitmap> {

    override fun onResourceReady(
        resource: android.graphics.Bitmap,
        model: Any,
        target: Target<android.graphics.Bitmap>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        try {
            val bitmapWidth = resource.width
            val bitmapHeight = resource.height
            val mImagePhoto = fragment.findViewCached<AppCompatImageView>(R.id.mImagePhoto)
            val params = mImagePhoto.layoutParams
            params.width = mImagePhoto.width
            // Uses integer math, multiplying before dividing. For example, a 400x300 bitmap in a
            // 1080-wide view gives 300*1080/400 = 810.
            params.height = bitmapHeight * params.width / bitmapWidth
            mImagePhoto.layoutParams = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<android.graphics.Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}

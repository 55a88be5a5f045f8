/*
 * Pager adapter that shows one page per image URL held by an ImageViewerDialog. Each page is a
 * fresh inflated layout whose first child is a PhotoView, into which Glide loads the URL with a
 * 24-unit rounded-corner transform.
 */
package app.ui.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.pager.TabPagerAdapter
import app.playback.GlideImageLoader
import app.transform.RoundedCornersTransform
import com.sobot.chat.widget.photoview.PhotoView
import com.callalio.common.dialog.ImageViewerDialog

class ImageViewerPagerAdapter(
    val dialog: ImageViewerDialog,
    val view: View,
) : TabPagerAdapter() {
    override fun getCount(): Int = ImageViewerDialog.getImageUrls(dialog).size

    /**
     * instantiateItem returns the page view itself as the key, so identity with the view is the
     * match.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(view.context)
            .inflate(2131493013, null, false)
        val photoView = (page as ViewGroup).getChildAt(0) as PhotoView
        // If no request manager is returned, the page is still added but shows no image.
        GlideImageLoader.getContextRequestManager(view.context)
            ?.load(ImageViewerDialog.getImageUrls(dialog)[position])
            ?.transform(RoundedCornersTransform(24))
            ?.into(photoView)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}

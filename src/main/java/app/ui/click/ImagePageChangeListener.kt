/*
 * Shows or hides the image viewer's previous and next arrows as pages change, hiding whichever one
 * would point past an end of the image list.
 */
package app.ui.click

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.callalio.common.dialog.ImageViewerDialog

class ImagePageChangeListener(
    private val prevArrow: ImageView,
    private val nextArrow: ImageView,
    private val dialog: ImageViewerDialog,
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Page 0 is checked first, so with a single image (last index also 0) only the previous
        // arrow hides and the next arrow stays visible.
        if (position == 0) {
            prevArrow.visibility = View.GONE
            nextArrow.visibility = View.VISIBLE
        } else if (position == ImageViewerDialog.getImageUrls(dialog).size - 1) {
            prevArrow.visibility = View.VISIBLE
            nextArrow.visibility = View.GONE
        } else {
            prevArrow.visibility = View.VISIBLE
            nextArrow.visibility = View.VISIBLE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}

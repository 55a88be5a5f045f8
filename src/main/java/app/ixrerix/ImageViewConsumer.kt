/*
 * A singleton function that accepts an ImageView and ignores it, leaving the view unchanged.
 */
package app.ixrerix

import android.widget.ImageView

object ImageViewConsumer : (ImageView) -> Unit {
    override fun invoke(p1: ImageView) {

    }
}
